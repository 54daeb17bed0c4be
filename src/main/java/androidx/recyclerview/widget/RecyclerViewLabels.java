package androidx.recyclerview.widget;

/**
 * RecyclerView.exceptionLabel() is package-private; this class shares its package so that
 * app.logging.LogUtils can reach it.
 */
public final class RecyclerViewLabels {
    public static String exceptionLabel(RecyclerView recyclerView) {
        return recyclerView.exceptionLabel();
    }
}
