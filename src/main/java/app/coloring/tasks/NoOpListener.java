/*
 * A shared ads initialization listener that ignores the completion status. Pass INSTANCE where
 * initialization needs a listener but nothing should happen afterwards.
 */
package app.coloring.tasks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpListener implements OnInitializationCompleteListener
{
	public static final NoOpListener INSTANCE = new NoOpListener();
	
	@Override
	public final void onInitializationComplete(InitializationStatus status)
	{
	}
}
