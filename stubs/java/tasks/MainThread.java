/*
 * Queues each runnable on Android's main looper through a new Handler per call.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's main-thread executor.
 */
public final class MainThread {

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
