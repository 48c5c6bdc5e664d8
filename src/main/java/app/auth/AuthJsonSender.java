/*
 * Sends one authenticated GET request as soon as an instance is built, so constructing the object
 * is the act of sending. The constructor stores its arguments, builds an HTTP Basic Authorization
 * header, and wraps the params as a JSON body. It sends everything through Volley with a 50 s
 * timeout and no retries, and both listeners receive this sender.
 */
package app.auth;

import android.app.Activity;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import handlers.SuccessListener;

import listeners.ErrorListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthJsonSender {
    public Activity activity;
    public AuthCallback callback;
    public String url;
    public Map<String, String> params;
    public String username, password;

    public AuthJsonSender(Activity activity, AuthCallback callback, String url, Map<String, String> params,
                          String username, String password) {
        this.activity = activity;
        this.callback = callback;
        this.url = url;
        this.params = params;

        this.username = username;
        this.password = password;

        Map<String, String> headers = new HashMap<>();
        // String concatenation turns a null username or password into the text "null"; for example
        // "u" and "p" give "u:p", sent as "Basic dTpw".
        String creds = this.username + ":" + this.password;
        // NO_WRAP keeps the Base64 output on one line, because a line break inside a header value
        // would corrupt the header.
        headers.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(),
                Base64.NO_WRAP));

        Request<JSONObject> request = new AuthJsonRequest(this, Request.Method.GET, this.url, new JSONObject(this.params),
                new SuccessListener(this),
                new ErrorListener(this),
                headers);

        // 50 s timeout, no retries
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Each send creates a new request queue from the activity instead of reusing one.
        Volley.newRequestQueue(this.activity).add(request);
    }
}
