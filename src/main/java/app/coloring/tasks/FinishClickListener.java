/*
 * Click handler that closes the given coloring activity by calling finish on it each time the
 * bound view is tapped.
 */
package app.coloring.tasks;

import android.view.View;

import com.obvimex.princesses.activities.ColoringActivity;

public final class FinishClickListener implements View.OnClickListener
{
	public final ColoringActivity activity;
	
	public FinishClickListener(ColoringActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		this.activity.finish();
	}
}
