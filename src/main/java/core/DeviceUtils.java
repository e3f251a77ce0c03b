/*
 * Device helpers: a low-RAM check that turns on the reader's lite mode, and opening a url through
 * an ACTION_VIEW intent.
 */
package core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import base.AppRuntime;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * A low-memory device runs the reader in lite mode.
     */
    public static boolean isLiteMode() {
        ActivityManager manager = (ActivityManager) AppRuntime.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // When no ActivityManager is returned, the device counts as not low-RAM.
        return manager != null && manager.isLowRamDevice();
    }

    public static void openScheme(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Throws ActivityNotFoundException when nothing on the device handles the url.
        context.startActivity(intent);
    }
}
