package adsession;

/**
 * Stand-in for the ad service's session: the handle is what the service gave on load.
 */
public final class AdSession {
    public Object handle;

    public AdSession(Object handle) {
        this.handle = handle;
    }
}
