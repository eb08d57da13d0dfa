/*
 * A shared, stateless ads initialization listener. Its completion callback discards the status, so
 * INSTANCE can be reused anywhere a listener is required.
 */
package app.coloring.tasks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SilentListener implements OnInitializationCompleteListener
{
	public static final SilentListener INSTANCE = new SilentListener();
	
	@Override
	public final void onInitializationComplete(InitializationStatus status)
	{
	}
}
