/*
 * Toggles the static password field: a PasswordTransformationMethod means the text is masked, so
 * it is removed; otherwise masking is put back.
 */
package listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.synolix.evotv.LoginActivity;

/** Shows the password as text, or hides it again. */
public final class PasswordToggleListener implements View.OnClickListener {

    public PasswordToggleListener(LoginActivity activity) {
    }

    @Override
    public void onClick(View view) {
        boolean hidden = LoginActivity.passwordEditText.getTransformationMethod() instanceof PasswordTransformationMethod;
        LoginActivity.passwordEditText.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of the text, so typing continues after the last character.
        LoginActivity.passwordEditText.setSelection(LoginActivity.passwordEditText.length());
    }
}
