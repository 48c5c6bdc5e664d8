/*
 * A Volley JSON request whose headers are a map fixed at construction; Volley calls getHeaders
 * when it sends.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/** A JSON request that sends the headers it is given. */
public final class AuthJsonRequest extends JsonObjectRequest {
    private final Map<String, String> headers;

    public AuthJsonRequest(AuthJsonSender sender, int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, url, body, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the stored map itself, so changes made to it before sending show up in the
        // request.
        return headers;
    }
}
