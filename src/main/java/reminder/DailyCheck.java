/*
 * A single static entry that hands the caller's context and the service class to
 * Methods.startService.
 */
package reminder;

import android.content.Context;

import com.synolix.evotv.services.OTRServices;
import com.synolix.evotv.util.Methods;

/** The daily check runs in the app's background service, which this starts. */
public final class DailyCheck {

    public static void run(Context context) {
        Methods.startService(context, OTRServices.class);
    }
}
