/*
 * Asks the platform whether the app holds the internet permission and returns its int result; one
 * shared instance serves every caller.
 */
package checks;

import android.Manifest;
import android.content.Context;

/** Whether the app may reach the network: 0 (PERMISSION_GRANTED) when it may. */
public final class PermissionChecker {
    public static final PermissionChecker instance = new PermissionChecker();

    public int check(Context context) {
        return context.checkSelfPermission(Manifest.permission.INTERNET);
    }
}
