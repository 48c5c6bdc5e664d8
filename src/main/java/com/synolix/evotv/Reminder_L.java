/*
 * Extends the close button so that one click both dismisses the reminder dialog and starts
 * playback through the main screen's task.
 */
package com.synolix.evotv;

import android.app.AlertDialog;
import android.view.View;

import listeners.No_L;

/** The reminder popup's watch button: closes the popup and plays the reminder's channel. */
public final class Reminder_L extends No_L {
    private final CategoriesActivity activity;

    public Reminder_L(CategoriesActivity activity, AlertDialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // PlaybackTask is an inner class of CategoriesActivity, so it is created on the screen
        // passed in and works on that screen's state.
        activity.new PlaybackTask().execute();
    }
}
