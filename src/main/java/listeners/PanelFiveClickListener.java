package listeners;

import android.app.AlertDialog;

import com.synolix.evotv.LoginActivity;

public final class PanelFiveClickListener extends PanelClickListener {

    public PanelFiveClickListener(LoginActivity activity, AlertDialog dialog, int id) {
        super(activity, dialog, 5);
    }
}
