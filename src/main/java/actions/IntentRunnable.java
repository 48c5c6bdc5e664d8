/*
 * Turns a login broadcast into a login: it writes the three extras into the login screen's static
 * fields and then clicks the login button, so the same handler as a tap runs.
 */
package actions;

import android.content.BroadcastReceiver;
import android.content.Intent;

import com.synolix.evotv.LoginActivity;

/**
 * Run on the UI thread for a login broadcast: fills the login screen's fields from the extras
 * "server", "username" and "password" and presses its login button.
 */
public final class IntentRunnable implements Runnable {
    private final Intent intent;

    public IntentRunnable(BroadcastReceiver receiver, Intent intent) {
        this.intent = intent;
    }

    @Override
    public void run() {
        // A missing extra gives null, which leaves that field empty.
        LoginActivity.serverEditText.setText(intent.getStringExtra("server"));
        LoginActivity.usernameEditText.setText(intent.getStringExtra("username"));
        LoginActivity.passwordEditText.setText(intent.getStringExtra("password"));
        LoginActivity.loginButton.performClick();
    }
}
