/*
 * Volley success callback for the banner request: it loads the image URL from the answer into the
 * banner view with Glide, makes a click open the answer's link in whichever app handles a view
 * intent, and then shows the view.
 */
package base.app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.bumptech.glide.Glide;

import net.elvotro.falgir.R;

import org.json.JSONObject;

/**
 * Shows the activity's bannerImageView with the image that the answer names under "image"; a
 * click opens the answer's "link".
 */
public class BannerResponseListener implements Response.Listener<JSONObject> {

    public Activity activity;

    public BannerResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        ImageView bannerImageView = activity.findViewById(R.id.bannerImageView);
        Uri link = Uri.parse(response.optString("link"));
        Glide.with(activity).load(response.optString("image")).into(bannerImageView);
        bannerImageView.setOnClickListener(view ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, link)));
        // The view is made visible only after its image and click target are set;
        // BannerErrorListener hides the same view when the request fails.
        bannerImageView.setVisibility(View.VISIBLE);
    }
}
