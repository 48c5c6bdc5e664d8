package listeners;

import android.app.AlertDialog;

/** A dialog button that closes its dialog. */
public final class OK_L extends No_L {

    public OK_L(AlertDialog dialog) {
        super(dialog);
    }
}
