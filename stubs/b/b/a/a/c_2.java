// Stand-in for the billing library's broadcast manager and its receiver c_2.b_2, under the obfuscated names
// the app uses: the receiver hands purchase-update broadcasts to the client's purchases listener.
package b.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class c_2 {
    public final Context a_4;
    public final b_2 b_4;

    public c_2(Context context, u listener) {
        a_4 = context;
        b_4 = new b_2(this, listener);
    }

    public u a() {
        return b_4.a_4;
    }

    public static final class b_2 extends BroadcastReceiver {
        public final c_2 this$0;
        public final u a_4;
        public boolean b_4;     // registered

        b_2(c_2 manager, u listener) {
            this$0 = manager;
            a_4 = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            r.b_2 builder = r.a();
            builder.a = b.b.a.c.a.b(extras, "BillingBroadcastManager");
            builder.b = b.b.a.c.a.a(extras, "BillingBroadcastManager");
            // This always hands null purchases, where the billing library reads the purchases from
            // the same extras.
            a_4.a(builder.a(), null);
        }
    }
}
