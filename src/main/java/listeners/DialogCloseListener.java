/*
 * Adds nothing to No_L: a click dismisses the given dialog, and the activity argument is not kept.
 */
package listeners;

import android.app.AlertDialog;

import com.synolix.evotv.LoginActivity;

/** The login screen's one-button dialog: its button closes it. */
public final class DialogCloseListener extends No_L {

    public DialogCloseListener(LoginActivity activity, AlertDialog dialog) {
        super(dialog);
    }
}
