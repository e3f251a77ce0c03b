package ui;

import android.os.SystemClock;

public final class ClickUtils {
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * True for a click within interval ms of the last one that was let through.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
