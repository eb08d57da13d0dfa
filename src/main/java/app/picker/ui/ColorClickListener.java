/*
 * Handles a tap on one color swatch. If the adapter has a callback, it plays the done sound and
 * tells the host's coloring view to select the group by its order number. It then moves the
 * adapter's selection to this row and rebinds the rows whose highlight changed.
 */
package app.picker.ui;

import android.media.SoundPool;
import android.view.View;

import app.coloring.tasks.ColoringHost;
import app.painting.ColorGroup;
import app.painting.SoundManager;

import kotlin.jvm.internal.Intrinsics;

public final class ColorClickListener implements View.OnClickListener
{
	public final ColorAdapter adapter;
	public final ColorGroup color;
	public final int index;
	
	public ColorClickListener(ColorAdapter adapter, ColorGroup color, int index)
	{
		this.adapter = adapter;
		this.color = color;
		this.index = index;
	}
	
	@Override
	public final void onClick(View view)
	{
		Integer color;
		if (this.adapter.callback != null)
		{
			int order = this.color.order;
			ColoringHost callback = (ColoringHost)this.adapter.callback;
			
			SoundPool soundPool = SoundManager.soundPool;
			if (soundPool == null)
			{
				// SoundManager must be set up before any swatch is tapped; a null pool throws
				// here.
				Intrinsics.throwUninitializedPropertyAccessException("soundPool");
			}
			
			int doneSoundId = SoundManager.doneSoundId;
			
			soundPool.play(doneSoundId, 0.5F, 0.5F, 0, 0, 1.0F);
			callback.activity.getColoringView().selectGroup(order);
		}
		
		ColorAdapter colorAdapter = this.adapter;
		// The old index is saved before being overwritten so that its row can still be redrawn.
		// Example: with 2 selected, tapping row 5 leaves selectedColor 2 and selectedIndex 5, so
		// rows 2 and 5 rebind.
		colorAdapter.selectedColor = colorAdapter.selectedIndex;
		
		ColorAdapter colorAdapter2 = this.adapter;
		colorAdapter2.selectedIndex = index;
		
		color = colorAdapter2.selectedColor;
		int selectedIndex2 = colorAdapter2.selectedIndex;
		// Redraw the previous and the new selection when the selection moved
		if (color == null || color != selectedIndex2)
		{
			ColorAdapter colorAdapter3 = this.adapter;
			color = colorAdapter3.selectedColor;
			if (color != null)
			{
				int selectedColor = color;
				
				colorAdapter3.notifyItemChanged(selectedColor);
			}
			
			colorAdapter3 = this.adapter;
			selectedIndex2 = colorAdapter3.selectedIndex;
			
			colorAdapter3.notifyItemChanged(selectedIndex2);
		}
	}
}
