/*
 * Keeps the login screen it was built with and forwards every click to that screen, whatever view
 * was clicked.
 */
package selection;

import android.view.View;

import com.synolix.evotv.LoginActivity;

/** The select-panel button: opens the branded panel dialog. */
public final class PanelButtonListener implements View.OnClickListener {
    private final LoginActivity activity;

    public PanelButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPanelSelectDialog();
    }
}
