/*
 * Holds a coloring activity behind the Marker type so a color tap can reach that activity's
 * coloring view.
 */
package app.coloring.tasks;

import app.common.Marker;

import com.obvimex.princesses.activities.ColoringActivity;

public final class ColoringHost
		implements Marker
{
	public final ColoringActivity activity;
	
	public ColoringHost(ColoringActivity activity)
	{
		this.activity = activity;
	}
}
