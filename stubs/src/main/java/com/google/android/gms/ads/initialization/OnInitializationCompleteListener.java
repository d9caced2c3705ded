// Stand-in for the Google Mobile Ads initialization callback: ads are a service and are not rebuilt.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
