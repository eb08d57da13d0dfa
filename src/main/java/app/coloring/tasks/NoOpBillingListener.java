/*
 * A single shared implementation of b_2 whose a(r) method ignores the result it receives.
 */
package app.coloring.tasks;

import b.b.a.a.b_2;
import b.b.a.a.r;

public final class NoOpBillingListener
		implements b_2
{
	public static final NoOpBillingListener INSTANCE = new NoOpBillingListener();
	
	@Override
	public final void a(r result)
	{
	}
}
