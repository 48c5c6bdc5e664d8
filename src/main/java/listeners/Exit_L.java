/*
 * Dismisses the exit dialog first; finishAffinity then closes the main screen and every screen
 * below it in the same task.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.evotv.CategoriesActivity;

/** The exit dialog's yes button: closes the dialog and leaves the app. */
public final class Exit_L extends No_L {
    private final CategoriesActivity activity;

    public Exit_L(CategoriesActivity activity, AlertDialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        activity.finishAffinity();
    }
}
