/*
 * Wraps a ColoringViewTask in the callback type the coloring view accepts; the task is fixed in
 * the constructor and read through the public final field.
 */
package app.coloring.tasks;

import app.common.ColoringCallback;

/**
 * The coloring view's finish listener. ColoringView casts it to this type to reach the activity
 * through task when the finish animation ends.
 */
public final class ColoringFinishHandler
		implements ColoringCallback
{
	public final ColoringViewTask task;
	
	public ColoringFinishHandler(ColoringViewTask task)
	{
		this.task = task;
	}
}
