/*
 * The two outcomes of one DataRequest, a failure code with its text or the raw body, each carrying
 * the request's tag.
 */
package db;

/** Receives a DataRequest's outcome, with the tag the request was made with. */
public interface LoginCallback {

    void onLoginFailed(int code, String error, String tag);

    void onActivationCallback(String response, String tag);
}
