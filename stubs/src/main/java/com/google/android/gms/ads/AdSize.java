// Stand-in for the Google Mobile Ads banner size: ads are a service and are not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {

    /** The banner size that the app's screens ask for. */
    public static final AdSize f = new AdSize();
}
