/*
 * Finds the screen through the static login button, so that button must be set and its context
 * must be a LoginActivity; the task argument is not kept.
 */
package delayed;

import com.synolix.evotv.LoginActivity;

/**
 * Posted by the last activation step: logs in with the credentials that the activation filled
 * in. The login button's context is the screen that holds them.
 */
public final class DelayedAction implements Runnable {

    public DelayedAction(LoginActivity.ActivationTask task) {
    }

    @Override
    public void run() {
        ((LoginActivity) LoginActivity.loginButton.getContext()).login();
    }
}
