// Stand-in for AndroidX RecyclerView's GridLayoutManager, as the app calls it.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Lays items out in rows of spanCount equal columns, filling the width.
 */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }
}
