package adsession;

/**
 * Stand-in for the ad service's release call: it drops the session's handle.
 */
public final class AdSessionRelease implements Runnable {
    private final AdSession session;

    public AdSessionRelease(AdSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.handle = null;
    }
}
