/*
 * Routes the start: one AccountDatabase check picks the next screen, and finish keeps Back from
 * returning here.
 */
package com.synolix.evotv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import storage.AccountDatabase;
import storage.PrefsHolder;

/**
 * The program's start: the main screen when the current profile has a saved login, otherwise
 * the login screen.
 */
public class SplashActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountDatabase database = new AccountDatabase(this);
        // With no stored profile, "Default (XC)" is checked; only the exact answer "yes" counts as
        // logged in.
        boolean loggedIn = database.checkAccount(PrefsHolder.instance().getString("ORT_PROFILE", "Default (XC)")).equals("yes");
        database.close();
        startActivity(new Intent(this, loggedIn ? CategoriesActivity.class : LoginActivity.class));
        finish();
    }
}
