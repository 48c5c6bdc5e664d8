/*
 * Fixes the panel number to 5, so this button reads the "portal5" preference.
 */
package listeners;

import android.app.AlertDialog;

import com.synolix.evotv.LoginActivity;

public final class PanelFiveClickListener extends PanelClickListener {

    public PanelFiveClickListener(LoginActivity activity, AlertDialog dialog) {
        super(activity, dialog, 5);
    }
}
