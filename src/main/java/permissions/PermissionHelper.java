package permissions;

import android.app.Activity;

public final class PermissionHelper {

    /** Asks the user; the answer reaches the activity's onRequestPermissionsResult with the code. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
