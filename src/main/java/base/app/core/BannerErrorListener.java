/*
 * Volley error callback for the banner request: any failure hides the banner view of the activity
 * it was built with.
 */
package base.app.core;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.elvotro.falgir.R;

/** With no banner to show, the activity's bannerImageView stays hidden. */
public class BannerErrorListener implements Response.ErrorListener {

    /**
     * Must be an activity whose layout holds bannerImageView, or the lookup finds nothing.
     */
    public Activity activity;

    public BannerErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.findViewById(R.id.bannerImageView).setVisibility(View.GONE);
    }
}
