/*
 * Builds a JSON request with no body and tags it with the given context, so every request sent for
 * that screen can be cancelled together by tag.
 */
package base.app.core;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** The house-ad banner request: a Volley JSON request whose answer names the banner. */
public class BannerRequest extends JsonObjectRequest {

    public BannerRequest(Context context, int method, String url,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        setTag(context);
    }
}
