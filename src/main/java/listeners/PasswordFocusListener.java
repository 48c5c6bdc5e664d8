/*
 * Scales any view to 1.1 in both directions while it has focus and back to 1 when focus leaves;
 * the activity argument is not kept.
 */
package listeners;

import android.view.View;

import com.synolix.evotv.LoginActivity;

/** Focus feedback for a remote's D-pad: the focused button grows a little. */
public class PasswordFocusListener implements View.OnFocusChangeListener {

    public PasswordFocusListener(LoginActivity activity) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.1f : 1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
