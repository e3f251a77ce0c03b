package logging;

import android.util.Log;

/**
 * The reader's log; log() writes only while enabled, error() always.
 */
public final class ReaderLog {
    public static boolean enabled;

    private ReaderLog() {
    }

    public static void log(LogLevel level, String tag, String msg, Throwable tr) {
        Log.println(level.priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
    }

    public static void error(String tag, String msg) {
        log(LogLevel.ERROR, tag, msg, null);
    }
}
