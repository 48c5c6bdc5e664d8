/*
 * Switches the login screen to one panel. Each subclass fixes the panel number, and the number
 * picks both the portal key read from prefs and the label passed to resetLoginState.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.evotv.LoginActivity;

/**
 * A panel button of the branded dialog: closes the dialog and makes that panel current, with its
 * portal ("portal", "portal2" … "portal5", as ActivationTask reads them) and its saved login.
 */
public class PanelClickListener implements View.OnClickListener {
    private final LoginActivity activity;
    private final AlertDialog dialog;
    private final int panel;

    public PanelClickListener(LoginActivity activity, AlertDialog dialog, int panel) {
        this.activity = activity;
        this.dialog = dialog;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Panel 1 reads "portal" and panel 3 reads "portal3"; a missing key gives null, which
        // leaves the server field empty.
        String portal = activity.prefs.getString(panel == 1 ? "portal" : "portal" + panel, null);
        // Panel 2 gives the label "PANEL 2 " followed by panelSuffix.
        activity.resetLoginState(new StringBuilder("PANEL ").append(panel).append(" ").append(activity.panelSuffix).toString());
        LoginActivity.serverEditText.setText(portal);
        activity.savePortal(portal);
        activity.restoreSavedCredentials();
    }
}
