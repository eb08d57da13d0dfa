/*
 * Subscription screen that connects a billing client, starts the purchase of one subscription SKU,
 * and records a completed purchase in shared preferences. onCreate builds the client with this
 * activity as its u listener, then tries to bind the Play Store billing service and reports the
 * setup result to a SubscriptionBillingListener. SKU details must be stored in skuDetailsMap by
 * en2_query_sku_details before launchBillingFlow, run by the subscribe button, can find them.
 * Results come back through a(r, List<t>), which acknowledges purchases, sets is_premium and
 * closes the screen.
 */
package com.obvimex.princesses.activities;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import app.ViewIds;
import app.coloring.tasks.NoOpBillingListener;
import app.coloring.tasks.SubscriptionBillingListener;
import b.b.a.a.c_2;
import b.b.a.a.d_2;
import b.b.a.a.f_2;
import b.b.a.a.g;
import b.b.a.a.k;
import b.b.a.a.m;
import b.b.a.a.n;
import b.b.a.a.o;
import b.b.a.a.q;
import b.b.a.a.r;
import b.b.a.a.s;
import b.b.a.a.t;
import b.b.a.a.u;
import b.b.a.a.v;
import b.b.a.a.w;

import com.android.billingclient.api.ProxyBillingActivity;
import com.obvimex.princesses.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import e.o.c.h;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class SubscriptionActivity extends AppCompatActivity implements u {
    /**
     * The only product queried and launched; it must equal the productId in the returned details,
     * because that is the skuDetailsMap key.
     */
    public final String skuId = "premium_upgrade_weekly";
    /**
     * Filled by the query listener and keyed by each result's JSON productId; a later result with
     * the same productId replaces the earlier one. It stays empty until a query succeeds.
     */
    public final HashMap<String, v> skuDetailsMap = new HashMap();
    public d_2 billingClient;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        final SharedPreferences sharedPreferences
                = getSharedPreferences(getString(R.string.shared_preferences_file_key),
                Context.MODE_PRIVATE);
        h.a(sharedPreferences, "getSharedPreferences(get…y), Context.MODE_PRIVATE)");
        prefs = sharedPreferences;

        // The activity is passed as both the first and the last argument; as the last, it is the u
        // whose a(r, List<t>) below receives results. The client is kept in a field so the query,
        // the launch and acknowledgment all reuse it.
        b.b.a.a.l billingClient = new b.b.a.a.l(this, 0, 0, true, this);
        h.a(billingClient, "BillingClient.newBuilder…setListener(this).build()");

        this.billingClient = billingClient;

        // Connect to the Play billing service.
        SubscriptionBillingListener stateListener = new SubscriptionBillingListener(this);
        b.b.a.a.l client = (b.b.a.a.l) this.billingClient;
        // The labeled block lets a successful bind leave with break connect and skip the
        // stateListener.a call at its end; every other path falls through with a setupResult that
        // is reported at once.
        connect:
        {
            r setupResult;
            // Three cases return before any binding: client.a() true reports s.l, a_4 equal to 1
            // reports s.d, and a_4 equal to 3 reports s.m; none of them changes a_4.
            if (client.a()) {
                b.b.a.c.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                setupResult = s.l;
            } else {
                int connectionState = client.a_4;
                if (connectionState == 1) {
                    b.b.a.c.a.b("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    setupResult = s.d;
                } else if (connectionState == 3) {
                    b.b.a.c.a.b("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    setupResult = s.m;
                } else {
                    // a_4 becomes 1 before the binding work, so a second setup call made in the
                    // meantime takes the s.d branch; the failure path below sets it back to 0.
                    client.a_4 = 1;
                    c_2 broadcastManager = client.d;
                    c_2.b_2 receiver = broadcastManager.b_4;
                    Context context = broadcastManager.a_4;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The receiver.b_4 flag makes sure the receiver for the purchases-updated
                    // action is registered at most once, even if setup runs again.
                    if (!receiver.b_4) {
                        context.registerReceiver(receiver.this$0.b_4, filter);
                        receiver.b_4 = true;
                    }
                    b.b.a.c.a.a("BillingClient", "Starting in-app billing setup.");
                    client.i = client.new c_2(stateListener, null);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Only the first resolved service is tried. It is bound only if its package is
                    // com.android.vending and it has a class name; the intent is then made
                    // explicit with that component and given client.b_4 as
                    // playBillingLibraryVersion.
                    List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ResolveInfo info = services.get(0);
                        ServiceInfo serviceInfo = info.serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = info.serviceInfo.name;
                            String message;
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent explicitIntent = new Intent(intent);
                                explicitIntent.setComponent(component);
                                explicitIntent.putExtra("playBillingLibraryVersion", client.b_4);
                                // The flag 1 is Context.BIND_AUTO_CREATE. A true return ends setup
                                // here; false logs that the connection is blocked and falls
                                // through to the unavailable path.
                                if (client.e.bindService(explicitIntent, client.i, 1)) {
                                    b.b.a.c.a.a("BillingClient", "Service was bonded successfully.");
                                    break connect;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            b.b.a.c.a.b("BillingClient", message);
                        }
                    }
                    // Reached when no service resolves, its ServiceInfo is null, the package
                    // doesn't match or binding fails. a_4 returns to 0, so a later setup takes the
                    // binding branch again, and s.c is reported.
                    client.a_4 = 0;
                    b.b.a.c.a.a("BillingClient", "Billing service unavailable on device.");
                    setupResult = s.c;
                }
            }
            stateListener.a(setupResult);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();

        ImageButton subscribe_button = (ImageButton) findView(ViewIds.button_subscribe);
        (subscribe_button).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View view) {
                        launchBillingFlow(skuId);
                    }
                }
        );
    }

    /**
     * Builds flow params from the cached details for skuId and starts the purchase screen. Success
     * starts ProxyBillingActivity and returns. A non-zero response code is sent through
     * client.d.a().a and returns. Every other failure leaves a labeled block with a result that is
     * passed to client.a(result) at the end.
     */
    public final void launchBillingFlow(String skuId) {
        Log.d("hhhhhbill", "eeee");
        // If the query has not stored this SKU yet, skuDetails is null, sku below is null, and the
        // flow ends with s.j.
        v skuDetails = skuDetailsMap.get(skuId);
        q flowParams = new q();
        flowParams.a = skuDetails;
        // With b, d and g null, e false and f 0, replacesSku and hasExtraParams are always false
        // here. So only a rewardToken in the details can trigger the s.g check, and only the o
        // task is built when client.l is false.
        flowParams.b = null;
        flowParams.c = null;
        flowParams.d = null;
        flowParams.e = false;
        flowParams.f = 0;
        flowParams.g = null;
        h.a(flowParams, "BillingFlowParams.newBui…etailsMap[skuId]).build()");
        Log.d("hhhhhbill", "" + flowParams);

        b.b.a.a.l client = (b.b.a.a.l) billingClient;
        r result;
        failed:
        {
            disconnected:
            {
                // A client for which a() is false skips all of this and leaves the disconnected
                // block, so the result is s.m.
                if (client.a()) {
                    v details = flowParams.a;
                    String skuType = details == null ? null : details.b.optString("type");
                    String sku = details == null ? null : details.a();
                    boolean hasRewardToken = details != null && details.b.has("rewardToken");
                    // The order of checks decides which result is reported when several fail:
                    // missing sku, missing type, subs type with client.j false, replacement
                    // unsupported, then extra params unsupported.
                    if (sku == null) {
                        b.b.a.c.a.b("BillingClient", "Please fix the input params. SKU can't be null.");
                        result = s.j;
                        break failed;
                    }
                    if (skuType == null) {
                        b.b.a.c.a.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                        result = s.k;
                        break failed;
                    }
                    if (skuType.equals("subs") && !client.j) {
                        b.b.a.c.a.b("BillingClient", "Current client doesn't support subscriptions.");
                        result = s.o;
                        break failed;
                    }
                    boolean replacesSku = flowParams.b != null;
                    if (replacesSku && !client.k) {
                        b.b.a.c.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                        result = s.p;
                        break failed;
                    }
                    boolean hasExtraParams = flowParams.e || flowParams.d != null
                            || flowParams.g != null || flowParams.f != 0;
                    if (hasExtraParams && !client.l || hasRewardToken && !client.l) {
                        b.b.a.c.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = s.g;
                        break failed;
                    }
                    StringBuilder sb3 = new StringBuilder(skuType.length() + (sku.length() + 41));
                    sb3.append("Constructing buy intent for ");
                    sb3.append(sku);
                    sb3.append(", item type: ");
                    sb3.append(skuType);
                    b.b.a.c.a.a("BillingClient", sb3.toString());
                    Callable mVar;
                    // When client.l is true, all launch options go into one Bundle. Each key is
                    // added only when its value is set, non-empty or non-zero, so an otherwise
                    // empty bundle still carries playBillingLibraryVersion.
                    if (client.l) {
                        boolean pendingPurchasesEnabled = client.n;
                        boolean pendingPurchasesSupported = client.p;
                        String libraryVersion = client.b_4;
                        Bundle bundle = new Bundle();
                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                        if (flowParams.d() != 0) {
                            bundle.putInt("prorationMode", flowParams.d());
                        }
                        if (!TextUtils.isEmpty(flowParams.a())) {
                            bundle.putString("accountId", flowParams.a());
                        }
                        if (flowParams.e()) {
                            bundle.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            bundle.putStringArrayList("skusToReplace",
                                    new ArrayList<>(Arrays.asList(new String[]{flowParams.b})));
                        }
                        if (!TextUtils.isEmpty(flowParams.c())) {
                            bundle.putString("oldSkuPurchaseToken", flowParams.c());
                        }
                        if (!TextUtils.isEmpty(flowParams.b())) {
                            bundle.putString("developerId", flowParams.b());
                        }
                        if (pendingPurchasesEnabled && pendingPurchasesSupported) {
                            bundle.putBoolean("enablePendingPurchases", true);
                        }
                        if (!details.b().isEmpty()) {
                            bundle.putString("skuDetailsToken", details.b());
                        }
                        if (hasRewardToken) {
                            bundle.putString("rewardToken", details.b.optString("rewardToken"));
                            // childDirected and underAgeOfConsent are copied from client fields f
                            // and g only for reward SKUs, and a value of 0 is left out.
                            int childDirected = client.f;
                            if (childDirected != 0) {
                                bundle.putInt("childDirected", childDirected);
                            }
                            int underAgeOfConsent = client.g;
                            if (underAgeOfConsent != 0) {
                                bundle.putInt("underAgeOfConsent", underAgeOfConsent);
                            }
                        }
                        // The version is 9 when client.n is true, otherwise 7 when flowParams.e()
                        // is true, otherwise 6; for example, n false and e() false gives 6.
                        int apiVersion = client.n ? 9 : flowParams.e() ? 7 : 6;
                        mVar = new m(client, apiVersion, sku, skuType, bundle);
                    } else {
                        mVar = replacesSku ? new n(client, flowParams, sku) : new o(client, sku, skuType);
                    }
                    // The task is handed to client.a with 5000L, and future.get then blocks the
                    // calling thread for at most 5000 ms. A timeout or cancellation reports s.n,
                    // and any other exception ends with s.m.
                    Future future = client.a(mVar, 5000L, null);
                    try {
                        Bundle bundle2 = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = b.b.a.c.a.b(bundle2, "BillingClient");
                        String debugMessage = b.b.a.c.a.a(bundle2, "BillingClient");
                        // A non-zero code is wrapped with its debug message into an r and sent
                        // with a null list through client.d.a().a, which bypasses
                        // client.a(result).
                        if (responseCode != 0) {
                            StringBuilder sb4 = new StringBuilder(52);
                            sb4.append("Unable to buy item, Error response code: ");
                            sb4.append(responseCode);
                            b.b.a.c.a.b("BillingClient", sb4.toString());
                            r.b_2 resultBuilder = r.a();
                            resultBuilder.a = responseCode;
                            resultBuilder.b = debugMessage;
                            r errorResult = resultBuilder.a();
                            client.d.a().a(errorResult, null);
                            return;
                        }
                        // On code 0, ProxyBillingActivity is started with the client's r_2
                        // receiver and the bundle's BUY_INTENT PendingIntent.
                        Intent intent = new Intent(this, ProxyBillingActivity.class);
                        intent.putExtra("result_receiver", client.r_2);
                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle2.getParcelable("BUY_INTENT"));
                        startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        StringBuilder sb = new StringBuilder(sku.length() + 68);
                        sb.append("Time out while launching billing flow: ; for sku: ");
                        sb.append(sku);
                        sb.append("; try to reconnect");
                        b.b.a.c.a.b("BillingClient", sb.toString());
                        result = s.n;
                        break failed;
                    } catch (Exception e2) {
                        StringBuilder sb2 = new StringBuilder(sku.length() + 69);
                        sb2.append("Exception while launching billing flow: ; for sku: ");
                        sb2.append(sku);
                        sb2.append("; try to reconnect");
                        b.b.a.c.a.b("BillingClient", sb2.toString());
                        break disconnected;
                    }
                    return;
                }
            }
            result = s.m;
        }
        client.a(result);
    }

    /**
     * Requests subs details for the single skuId. The listener reads the list only when the
     * response code is 0 and then stores each entry by its productId.
     */
    public final void en2_query_sku_details() {
        ArrayList skuList = new ArrayList();
        skuList.add(skuId);
        List list = new ArrayList(skuList);

        d_2 billingClient_ = billingClient;
        w listener = new w() {
            @Override
            public void a(r result, List<v> list) {
                h.a(result, "billingResult");
                if (result.a == 0) {
                    for (v skuDetails : list) {
                        skuDetailsMap.put(skuDetails.b.optString("productId"), skuDetails);
                    }
                }
            }
        };
        b.b.a.a.l abstractBillingClient = (b.b.a.a.l) billingClient_;

        r responseCode;

        if (!abstractBillingClient.a()) {
            responseCode = s.m;
        } else if (TextUtils.isEmpty("subs")) {
            b.b.a.c.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            responseCode = s.f;
        } else {
            // The query task gets a 30000 ms timeout and a g built around the same listener. A
            // non-null future returns at once without calling the listener here; a null one
            // reports client.b() to it.
            Future callable = abstractBillingClient.a(new f_2(abstractBillingClient, "subs", list,
                    listener), 30000, new g(listener));
            if (callable != null) {
                return;
            }
            responseCode = abstractBillingClient.b();
        }
        listener.a(responseCode, null);
    }

    /**
     * Does something only when the response code is 0 and the list is not null. It then finishes
     * the activity even if no purchase counted; any other code, or a null list, leaves the screen
     * open.
     */
    @Override
    public final void a(r result, List<t> purchases) {
        if (result != null) {
            int responseCode = result.a;
            if (responseCode == 0 && purchases != null) {
                boolean purchased = false;
                for (t purchase : purchases) {

                    int purchaseState;
                    // A JSON purchaseState of 4 maps to state 2, and that purchase is skipped. Any
                    // other value, including the default 1 when the key is missing, maps to 1;
                    // purchaseState 0, for example, counts as purchased.
                    if (purchase.c.optInt("purchaseState", 1) != 4) {
                        purchaseState = 1;
                    } else {
                        purchaseState = 2;
                    }

                    boolean acknowledged;
                    if (purchaseState == 1) {
                        purchased = true;
                        // A missing acknowledged key defaults to true, so only purchases
                        // explicitly marked false are acknowledged.
                        acknowledged = purchase.c.optBoolean("acknowledged", true);
                        if (!acknowledged) {
                            JSONObject json = purchase.c;
                            // Uses token, or purchaseToken when token is absent.
                            String purchaseToken = json.optString("token",
                                    json.optString("purchaseToken"));

                            b.b.a.a.a acknowledgePurchaseParams = new b.b.a.a.a(null);
                            acknowledgePurchaseParams.a = null;
                            acknowledgePurchaseParams.b = purchaseToken;
                            h.a(acknowledgePurchaseParams, "AcknowledgePurchaseParam…se.purchaseToken).build()");

                            d_2 billingClient_ = billingClient;
                            NoOpBillingListener listener = NoOpBillingListener.INSTANCE;
                            b.b.a.a.l abstractBillingClient = (b.b.a.a.l) billingClient_;
                            r ackResult;

                            // The acknowledgment result is s.m when a() is false, s.h for an empty
                            // token, and s.b_4 when client.n is false. Otherwise a task is
                            // submitted with a 30000 ms timeout, and a non-null future moves on to
                            // the next purchase without calling the listener.
                            if (!abstractBillingClient.a()) {
                                ackResult = s.m;
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a())) {
                                b.b.a.c.a.b("BillingClient", "Please provide a valid purchase token.");
                                ackResult = s.h;
                            } else if (!abstractBillingClient.n) {
                                ackResult = s.b_4;
                            } else {
                                Future callable = abstractBillingClient.a(new b.b.a.a.j(abstractBillingClient,
                                        acknowledgePurchaseParams, listener), 30000, new k(listener));
                                if (callable != null) continue;
                                ackResult = abstractBillingClient.b();
                            }
                            listener.a(ackResult);
                        }
                    }
                }
                // commit writes the preference synchronously before finish runs; this code only
                // ever sets is_premium to true and never clears it.
                if (purchased) {
                    prefs.edit().putBoolean("is_premium", true).commit();
                }
                finish();
                return;
            }
        }
    }

    public static final void querySkuDetails(SubscriptionActivity activity) {
        activity.en2_query_sku_details();
    }

    public HashMap viewCache;

    /**
     * Same lazy per-id view cache as in the other activities: a null lookup is stored as null and
     * repeated on the next call.
     */
    public View findView(int ViewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(ViewId);
        if (view == null) {
            view = this.findViewById(ViewId);
            viewCache.put(ViewId, view);
        }
        return view;
    }
}
