package app.coloring.tasks;

import b.c.b.a.a.t.b_2;
import b.c.b.a.a.t.c_2;

/**
 * Stateless listener that discards the status it receives. Use the shared INSTANCE.
 */
public final class SilentListener implements c_2
{
	public static final SilentListener INSTANCE = new SilentListener();
	
	@Override
	public final void a(b_2 status)
	{
	}
}
