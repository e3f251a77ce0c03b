/*
 * Thin wrappers over android.util.Log: the one-argument methods log under the "novel" tag, and the
 * others use the tag they are given.
 */
package logging;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "novel";

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void printException(Throwable e) {
        Log.w(TAG, e);
    }

    public static void logException(Throwable e) {
        // A null message is logged as "null" through String.valueOf, together with the stack
        // trace.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
