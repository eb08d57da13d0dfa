/*
 * Implements p for a subscription activity. When a result arrives whose field a equals 0, it asks
 * that activity to query its SKU details; the no-argument a() does nothing.
 */
package app.coloring.tasks;

import b.b.a.a.p;
import b.b.a.a.r;

import com.obvimex.princesses.activities.SubscriptionActivity;

public final class SubscriptionBillingListener
		implements p
{
	public final SubscriptionActivity activity;
	
	@Override
	public void a()
	{
	}
	
	@Override
	public void a(r result)
	{
		// A null result, or any nonzero a, is ignored.
		if (result != null && result.a == 0) {
			SubscriptionActivity.querySkuDetails(activity);
		}
		
		
	}
	
	public SubscriptionBillingListener(SubscriptionActivity activity)
	{
		this.activity = activity;
	}
}
