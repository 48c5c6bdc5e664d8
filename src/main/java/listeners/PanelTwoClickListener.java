/*
 * Fixes the panel number to 2, so this button reads the "portal2" preference.
 */
package listeners;

import android.app.AlertDialog;

import com.synolix.evotv.LoginActivity;

public final class PanelTwoClickListener extends PanelClickListener {

    public PanelTwoClickListener(LoginActivity activity, AlertDialog dialog) {
        super(activity, dialog, 2);
    }
}
