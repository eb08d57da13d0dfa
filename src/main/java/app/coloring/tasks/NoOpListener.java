package app.coloring.tasks;

import b.c.b.a.a.t.b_2;
import b.c.b.a.a.t.c_2;

/**
 * Stateless listener that ignores the status it receives. Share INSTANCE instead of creating new
 * ones.
 */
public final class NoOpListener implements c_2
{
	public static final NoOpListener INSTANCE = new NoOpListener();
	
	@Override
	public final void a(b_2 status)
	{
	}
}
