// Stand-in for the billing library's ProxyBillingActivity, the screen that runs the store's buy
// intent. There is no store here, so nothing reaches it: a plain activity that the manifest declares.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
