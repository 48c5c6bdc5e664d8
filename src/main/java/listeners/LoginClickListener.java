/*
 * Copies what was typed into the screen's fields before anything else, so both login paths read
 * the same values. An offline device gets a message, and nothing is stored. Which path runs
 * depends on the login_type preference read at click time.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import apkukrebrands.xciptv.premier.tottenham.R;

import com.synolix.evotv.LoginActivity;
import com.synolix.evotv.OpenVPNActivity;
import com.synolix.evotv.encryption.Encrypt;
import com.synolix.evotv.util.Methods;

import obfuscation.strings.runtime.codec.text.core.StringDecoder;
import storage.PrefsHolder;

/**
 * Id 0 is the login button: it takes the three fields and logs in by the login type, an
 * activation code through ActivationTask, anything else through applyLoginType. Id 1 is the
 * panel dialog's VPN button.
 */
public final class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;
    private final int id;

    public LoginClickListener(LoginActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // Every id other than 1 takes the login path, not only 0.
        if (id == 1) {
            activity.startActivity(new Intent(activity, OpenVPNActivity.class));
            return;
        }
        // These copies are made even when the network check below stops the login.
        activity.portalUrl = LoginActivity.serverEditText.getText().toString();
        activity.username = LoginActivity.usernameEditText.getText().toString();
        activity.password = LoginActivity.passwordEditText.getText().toString();
        if (!Methods.isNetworkAvailable(activity)) {
            Methods.showMessage(activity.getString(R.string.please_check_internet_connection), activity);
            return;
        }
        // A missing login_type gives null, which fails the equals check and takes the other
        // branch.
        if ("activation".equals(activity.prefs.getString("login_type", null))) {
            // commit writes the encrypted code synchronously, so it is on disk before
            // ActivationTask starts; activationMode "a" is set for the task.
            activity.prefs.edit().putString("xco_activation_cod", Encrypt.encrypt(activity.password)).commit();
            activity.activationMode = "a";
            activity.new ActivationTask().execute();
        } else {
            // The stored login type, or the given default when none is stored, decides how
            // applyLoginType logs in.
            activity.applyLoginType(PrefsHolder.instance().getString(StringDecoder.decode("ScKit-a175d06d756ef96268b725e001630e67", "ScKit-0eb586b340d180b5"),
                    StringDecoder.decode("ScKit-d586947e338999ea507780e942eac80c", "ScKit-0eb586b340d180b5")));
        }
    }
}
