package com.synolix.evotv.updatecontents;

import android.app.Activity;

/** The content update screen for its source type, opened by UpdateAlert; it shows nothing yet. */
public class EZServerUpdateContents extends Activity {
}
