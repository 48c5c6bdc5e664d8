package com.synolix.evotv;

import android.app.Activity;

/** A screen that the main and login screens open; it shows nothing yet. */
public class MultiScreenActivityEXO extends Activity {
}
