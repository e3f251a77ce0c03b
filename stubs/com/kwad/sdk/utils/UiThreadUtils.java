package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's UI-thread helper: posts work to the main looper.
 */
public final class UiThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
