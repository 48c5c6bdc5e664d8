/*
 * A Volley success listener tied to one AuthJsonSender; it reads the sender's callback and url
 * only when the reply arrives, so it uses the values the sender holds at that moment.
 */
package handlers;

import app.auth.AuthJsonSender;

import com.android.volley.Response;

import org.json.JSONObject;

/** Hands an AuthJsonSender's JSON reply to its callback. */
public final class SuccessListener implements Response.Listener<JSONObject> {
    private final AuthJsonSender sender;

    public SuccessListener(AuthJsonSender sender) {
        this.sender = sender;
    }

    @Override
    public void onResponse(JSONObject response) {
        sender.callback.onJsonResult(response, sender.url);
    }
}
