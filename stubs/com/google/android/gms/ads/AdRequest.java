// Stand-in for the ads SDK's AdRequest and its Builder (a request carries no options here).
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
