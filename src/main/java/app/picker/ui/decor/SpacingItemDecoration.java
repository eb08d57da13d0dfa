/*
 * Adds spacing around items in a two-column grid: a full gap below each item and half a gap on the
 * side that faces the other column.
 */
package app.picker.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration
		extends RecyclerView.ItemDecoration
{
	public final int spacing;
	
	public SpacingItemDecoration(int spacing)
	{
		this.spacing = spacing;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		Intrinsics.checkNotNullParameter(outRect, "outRect");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		
		// A view with no adapter position yields -1, and since -1 % 2 is -1 it takes the odd
		// branch.
		int pos = parent.getChildAdapterPosition(view);
		
		outRect.bottom = spacing;
		
		// Two-column grid: split the gap between the columns
		if (pos % 2 == 0)
		{
			// Example: with spacing 16, the left item gets 8 on its right and the right item 8 on
			// its left, so the gap between them is 16, matching the 16 below each item.
			outRect.right = spacing / 2;
		}
		else
		{
			outRect.left = spacing / 2;
		}
	}
}
