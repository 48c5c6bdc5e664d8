package ads;

import android.content.Context;

import adsession.AdSession;

/**
 * Stand-in for the ad service: loading opens a session for the given user and shows no ad.
 */
public final class AdManager {
    public static AdSession session;
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String user) {
        session = new AdSession(user);
    }
}
