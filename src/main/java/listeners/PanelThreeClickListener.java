/*
 * Fixes the panel number to 3, so this button reads the "portal3" preference.
 */
package listeners;

import android.app.AlertDialog;

import com.synolix.evotv.LoginActivity;

public final class PanelThreeClickListener extends PanelClickListener {

    public PanelThreeClickListener(LoginActivity activity, AlertDialog dialog) {
        super(activity, dialog, 3);
    }
}
