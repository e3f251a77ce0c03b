package common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import event.EventCenter;
import listener.EventCallback;

/**
 * Runs ad work on the main thread, registers event callbacks and writes the ad statistics to the
 * log under the tag "NovelAdStat" and to the host (statistics.StatisticsReporter).
 */
public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void register(Object tag, Class<?> eventClass, EventCallback callback) {
        EventCenter.getInstance().register(tag, eventClass, callback);
    }

    public static void reportEvent(String page, String type, String source, String id,
                                   String value, String ext, String from) {
        Log.i("NovelAdStat", String.join(",", page, type, source, id, value, ext, from));
        statistics.StatisticsReporter.report("novel", type, page, source, value, id, ext, from);
    }
}
