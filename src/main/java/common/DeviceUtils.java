package common;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;

import app.reader.ReaderManager;

public final class DeviceUtils {
    /**
     * The trace of the current reading session that ad requests carry; set by the host, "" for
     * none.
     */
    public static String traceLog = "";

    private DeviceUtils() {
    }

    /**
     * 0 for an empty text; throws NumberFormatException for one that is not a number.
     */
    public static int parseInt(String text) {
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    public static long parseLong(String text) {
        return TextUtils.isEmpty(text) ? 0 : Long.parseLong(text);
    }

    public static float parseFloat(String text) {
        return TextUtils.isEmpty(text) ? 0 : Float.parseFloat(text);
    }

    public static String getDeviceId() {
        String id = Settings.Secure.getString(ReaderManager.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The gid of the book open in the reader; 0 while none is open.
     */
    public static long getCurrentGid() {
        return parseLong(ReaderManager.sInstance.getBookId());
    }

    public static String getTraceLog() {
        return traceLog;
    }

    public static boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }
}
