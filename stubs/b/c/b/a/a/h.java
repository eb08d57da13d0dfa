// Stand-in for the ads SDK's interstitial ad, under the obfuscated name the app uses. No ad network here:
// a request loads a local stand-in ad at once; a shown ad closes at once and calls its listener's a().
package b.c.b.a.a;

import android.content.Context;
import android.os.Bundle;

public final class h {
    public final Context context;
    public final Loader a = new Loader();
    public String unitId;
    public b_2 listener;

    public h(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public final class Loader {
        private boolean loaded;

        public void a(Bundle request) {
            loaded = true;
        }

        public boolean b() {
            return loaded;
        }

        public void c() {
            if (!loaded) return;
            loaded = false;
            if (listener != null) listener.a();
        }
    }
}
