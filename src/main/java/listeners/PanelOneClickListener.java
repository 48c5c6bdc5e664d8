/*
 * Fixes the panel number to 1, so this button reads the plain "portal" preference.
 */
package listeners;

import android.app.AlertDialog;

import com.synolix.evotv.LoginActivity;

public final class PanelOneClickListener extends PanelClickListener {

    public PanelOneClickListener(LoginActivity activity, AlertDialog dialog) {
        super(activity, dialog, 1);
    }
}
