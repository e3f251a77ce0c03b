/*
 * Pairs each level with its android.util.Log priority constant.
 */
package logging;

import android.util.Log;

public enum LogLevel {
    WARN(Log.WARN),
    ERROR(Log.ERROR);

    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
