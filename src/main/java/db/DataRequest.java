/*
 * Each call makes its own Volley queue and adds one GET for the URL. The caller's tag is passed
 * back with either outcome, so one LoginCallback can tell its requests apart.
 */
package db;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Construction sends a GET; the callback gets the body, or the HTTP status (-1 without a reply)
 * and message, on the main thread.
 */
public final class DataRequest {

    public DataRequest(Context context, LoginCallback callback, String tag, String url) {
        // String.valueOf still gives text when the error or its message is null.
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url,
                response -> callback.onActivationCallback(response, tag),
                (VolleyError error) -> callback.onLoginFailed(
                        error.networkResponse != null ? error.networkResponse.statusCode : -1, String.valueOf(error), tag)));
    }
}
