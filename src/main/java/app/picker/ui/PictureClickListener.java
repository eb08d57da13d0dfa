/*
 * Opens a picture from the grid. It picks the finished-view intent if the item at its position is
 * marked finished, and the coloring intent otherwise. It stores that intent on the adapter's
 * launcher with the picture id as picture_index. Then it either shows a loaded interstitial or
 * starts the activity at once.
 */
package app.picker.ui;

import android.content.Intent;
import android.view.View;

import app.ads.ActivityLauncher;
import app.ads.InterstitialAd;

public final class PictureClickListener implements View.OnClickListener
{
	public final PictureAdapter adapter;
	public final int position;
	public final int pictureId;
	
	public PictureClickListener(PictureAdapter adapter, int position, int pictureId)
	{
		this.adapter = adapter;
		this.position = position;
		this.pictureId = pictureId;
	}
	
	@Override
	public final void onClick(View view)
	{
		Intent intent;
		// The position captured at bind time is looked up now, so the list must still hold that
		// item at that index.
		if (this.adapter.pictures.get(this.position).finished)
		{
			ActivityLauncher launcher = this.adapter.interstitialAds;
			intent = this.adapter.coloringFinishedActivityIntent.getValue();
			launcher.intent = intent;
		}
		else
		{
			ActivityLauncher launcher = this.adapter.interstitialAds;
			intent = this.adapter.coloringActivityIntent.getValue();
			launcher.intent = intent;
		}
			
		// The extra goes onto the shared lazy intent, replacing the id from any earlier tap.
		this.adapter.interstitialAds.intent.putExtra("picture_index", pictureId);
		// Non-premium users see a loaded ad first; otherwise the activity starts directly
		if (!this.adapter.preferences.getBoolean("is_premium", false) && ((InterstitialAd)this.adapter.interstitialAds).adLoader.isLoaded())
		{
			((InterstitialAd)this.adapter.interstitialAds).adLoader.show();
		}
		else
		{
			// Premium users, and anyone for whom no ad has loaded yet, start the activity here
			// directly.
			this.adapter.context.startActivity(this.adapter.interstitialAds.intent);
		}
	}
}
