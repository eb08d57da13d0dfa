/*
 * RecyclerView adapter that lists color groups, one row each, showing a swatch with fill progress,
 * an order number and a checkmark once the group is complete. Each bound swatch gets a
 * ColorClickListener that shares state with this adapter. The listener reads callback, rewrites
 * selectedColor and selectedIndex, and then asks for the old and new rows to be rebound. Binding
 * marks only the row at selectedIndex as active, so row 0 starts selected.
 */
package app.picker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.common.Marker;
import app.painting.ColorGroup;

import com.obvimex.princesses.R;
import com.obvimex.princesses.views.ColorView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ColorAdapter
		extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder>
{
	public List<ColorGroup> colors;
	/**
	 * When non-null, swatch clicks cast this to ColoringHost, so it must be that type.
	 */
	public Marker callback;
	
	// Previously selected position
	public Integer selectedColor;
	public int selectedIndex = 0;
	
	public ColorAdapter(List<ColorGroup> boardColors)
	{
		Intrinsics.checkNotNullParameter(boardColors, "boardColors");
		
		colors = boardColors;
	}
	
	@Override
	public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		Intrinsics.checkNotNullParameter(parent, "parent");
		
		View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
		Intrinsics.checkNotNullExpressionValue(layout, "layout");
		return new ColorViewHolder(layout);
	}
	
	@Override
	public void onBindViewHolder(ColorViewHolder holder, int position)
	{
		Intrinsics.checkNotNullParameter(holder, "holder");
		
		ColorGroup color = colors.get(position);
		View view = holder.itemView;
		Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
		
		ImageView checkMark = (ImageView)view.findViewById(ViewIds.color_checkmark);
		Intrinsics.checkNotNullExpressionValue(checkMark, "checkMark");
		checkMark.setVisibility(color.complete ? View.VISIBLE : View.INVISIBLE);
		// A dark mark on light colors and a white mark on dark ones keeps the check visible
		// against the swatch.
		checkMark.setImageResource(color.light ? R.drawable.check_dkgray : R.drawable.check_white);
		
		final ColorView colorView = (ColorView)holder.itemView.findViewById(ViewIds.item_color_view);
		colorView.setColor(color.getColor());
		colorView.setProgress(color.progress);
		colorView.setIndex(color.order);
		
		colorView.setOnClickListener(new ColorClickListener(this, color, position));
		
		// Rebinding is the only thing that clears an old highlight, which is why the click
		// listener notifies both the previous row and the new one.
		if (this.selectedIndex == position)
		{
			colorView.setActive(true);
		}
		else
		{
			colorView.setActive(false);
		}
	}
	
	@Override
	public int getItemCount()
	{
		return (colors.size());
	}
	
	public static final class ColorViewHolder
			extends RecyclerView.ViewHolder
	{
		public ColorViewHolder(View view)
		{
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");
		}
	}
}
