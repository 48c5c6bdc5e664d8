/*
 * A Volley error listener tied to one AuthJsonSender; it forwards each failure to the sender's
 * callback together with the sender's url.
 */
package listeners;

import app.auth.AuthJsonSender;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Hands an AuthJsonSender's failure, its HTTP status (-1 without a reply) and message, to its callback. */
public final class ErrorListener implements Response.ErrorListener {
    private final AuthJsonSender sender;

    public ErrorListener(AuthJsonSender sender) {
        this.sender = sender;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // networkResponse is null for timeouts and failed connections, which report -1, while a
        // 404 reply reports 404.
        sender.callback.onStatusMessage(error.networkResponse != null ? error.networkResponse.statusCode : -1,
                String.valueOf(error), sender.url);
    }
}
