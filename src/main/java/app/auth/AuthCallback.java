/*
 * The two outcomes of one AuthJsonSender request: a failure with its status and message, or the
 * parsed JSON reply.
 */
package app.auth;

import org.json.JSONObject;

/** Receives an AuthJsonSender's outcome, with the URL that was asked. */
public interface AuthCallback {

    void onStatusMessage(int status, String message, String url);

    void onJsonResult(JSONObject result, String url);
}
