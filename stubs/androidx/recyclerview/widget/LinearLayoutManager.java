// Stand-in for AndroidX RecyclerView's LinearLayoutManager, as the app calls it.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Lays items out in one row (HORIZONTAL) or one column (VERTICAL).
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike the real class.
        this.orientation = orientation;
    }
}
