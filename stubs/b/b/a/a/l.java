// Stand-in for the billing library's BillingClient implementation, under the obfuscated name the app uses.
// There is no store here: no billing service answers the connection, so the client stays unready.
package b.b.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class l implements d_2 {
    public int a_4;                         // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public final String b_4 = "2.1.0";      // library version sent to the service
    public final b.b.a.a.c_2 d;
    public final Context e;
    public final int f;                     // child directed
    public final int g;                     // under age of consent
    public ServiceConnection i;
    public boolean j, k, l, n;              // what a connected service supports: subs, subs update, extra params, API 9
    public final boolean p;                 // pending purchases enabled
    public final ResultReceiver r_2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public l(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, u listener) {
        e = context.getApplicationContext();
        f = childDirected;
        g = underAgeOfConsent;
        p = enablePendingPurchases;
        d = new b.b.a.a.c_2(e, listener);
        r_2 = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                r.b_2 builder = r.a();
                builder.a = resultCode;
                builder.b = b.b.a.c.a.a(resultData, "BillingClient");
                d.a().a(builder.a(), null);
            }
        };
    }

    public boolean a() {
        return a_4 == 2;
    }

    public r b() {
        return a_4 == 0 || a_4 == 3 ? s.m : s.i;
    }

    // Runs task off the main thread; if it hasn't finished near timeoutMillis, cancels it and runs onTimeout.
    public Future<?> a(Callable<?> task, long timeoutMillis, Runnable onTimeout) {
        if (executor == null) executor = Executors.newCachedThreadPool();
        Future<?> future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                b.b.a.c.a.b("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) onTimeout.run();
            }
        }, timeoutMillis * 95 / 100);
        return future;
    }

    public void a(r result) {
        d.a().a(result, null);
    }

    public final class c_2 implements ServiceConnection {
        private final p listener;

        // The second parameter stands for the compiler's access marker, which the app passes as null.
        public c_2(p listener, Object marker) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // No billing service interface exists here, so a bound service can't be talked to.
            e.unbindService(this);
            a_4 = 0;
            listener.a(s.c);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a_4 = 0;
            listener.a();
        }
    }
}
