/*
 * Static helpers that build message text by plain concatenation or by appending to a caller's
 * StringBuilder, plus one that writes a fragment-tagged message to Android's debug log.
 */
package app.logging;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewLabels;

import org.xmlpull.v1.XmlPullParser;

public class LogUtils {
    /**
     * Concatenation turns a null fragment into the text "null" and otherwise uses its toString.
     */
    public static String concatWithFragment(String tag, Fragment fragment, String msg) { return tag + fragment + msg; }

    public static String concat(String string, String msg2) { return string + msg2; }

    public static StringBuilder newBuilder(String msg1) { return new StringBuilder().append(msg1); }

    /**
     * Mutates the given builder, appending the parser's position description and then msg2, and
     * returns the whole accumulated text.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String msg2) {
        return builder.append(parser.getPositionDescription())
                .append(msg2)
                .toString();
    }

    /**
     * Also appends into the caller's builder, so that builder keeps the added label after this
     * returns.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) { return builder.append(RecyclerViewLabels.exceptionLabel(recyclerView)).toString(); }

    /**
     * Appends the fragment to the caller's builder before logging it, so the builder is changed as
     * a side effect.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }
}
