// Stand-in for the ads SDK's InitializationStatus (it carries nothing here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
