/*
 * The base of the dialog buttons: it keeps its dialog and dismisses it on click, and subclasses
 * call super.onClick first so the dialog is gone before their own action.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

/** A dialog button that closes its dialog. */
public class No_L implements View.OnClickListener {
    private final AlertDialog dialog;

    public No_L(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
