/*
 * Behaves exactly as No_L: a click only dismisses the given dialog.
 */
package listeners;

import android.app.AlertDialog;

/** A dialog button that closes its dialog. */
public final class ExitCancel_L extends No_L {

    public ExitCancel_L(AlertDialog dialog) {
        super(dialog);
    }
}
