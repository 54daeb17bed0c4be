/*
 * Stand-in for the root-shell file library's SuFile, which no registry here serves: a plain
 * java.io.File with the constructor and open(String) that the app calls. It works on files without
 * root, so it sees only what this process may read and write.
 */
package com.topjohnwu.superuser.io;

import java.io.File;

public class SuFile extends File {
    public SuFile(String pathname) {
        super(pathname);
    }

    public static SuFile open(String pathname) {
        return new SuFile(pathname);
    }
}
