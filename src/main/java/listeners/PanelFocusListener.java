/*
 * Inherits the scaling unchanged, so the select-panel button grows by a tenth while it has focus.
 */
package listeners;

import com.synolix.evotv.LoginActivity;

/** Focus feedback for the select-panel button, as for the password button. */
public final class PanelFocusListener extends PasswordFocusListener {

    public PanelFocusListener(LoginActivity activity) {
        super(activity);
    }
}
