// Stand-in for the Google Mobile Ads banner view: ads are a service and are not rebuilt here. It is
// a plain View that takes its size, unit id and request, and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty here; the real AdView fetches and displays an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
