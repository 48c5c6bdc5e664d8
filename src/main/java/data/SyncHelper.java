/*
 * Holds no state; creating it does nothing with the context passed in.
 */
package data;

import android.content.Context;

/** Made by the main screen on start; it keeps nothing in step yet. */
public final class SyncHelper {

    public SyncHelper(Context context) {
    }
}
