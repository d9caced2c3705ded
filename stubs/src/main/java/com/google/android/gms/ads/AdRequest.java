// Stand-in for the Google Mobile Ads request: ads are a service and are not rebuilt here.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
