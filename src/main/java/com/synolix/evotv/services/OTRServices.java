/*
 * Started and stopped by the main screen through Methods; it cannot be bound.
 */
package com.synolix.evotv.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The background service that the main screen starts and stops; it does nothing yet. */
public class OTRServices extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null tells the platform that clients cannot bind to this service.
        return null;
    }
}
