/*
 * Fixes the panel number to 4, so this button reads the "portal4" preference.
 */
package listeners;

import android.app.AlertDialog;

import com.synolix.evotv.LoginActivity;

public final class PanelFourClickListener extends PanelClickListener {

    public PanelFourClickListener(LoginActivity activity, AlertDialog dialog) {
        super(activity, dialog, 4);
    }
}
