package com.synolix.evotv.epg;

import android.app.Activity;

/** The TV guide screen that the main screen opens; it shows nothing yet. */
public class EPGActivityXMLTV extends Activity {
}
