package app.extensions;

import com.androidvip.ddgui.R;

/**
 * Ids of the main screen's path fields, which the path click listeners fill.
 */
public final class ViewIds {
   public static final int inputPath = R.id.inputPath;
   public static final int outputPath = R.id.outputPath;
}
