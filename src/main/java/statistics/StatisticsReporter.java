package statistics;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.ReaderCallback;
import app.reader.ReaderManager;
import logging.LogUtils;

/**
 * Hands statistics events to the host through ReaderCallback.sendStats; from is the event id,
 * the other fields go into the event's JSON under KEYS, nulls left out.
 */
public final class StatisticsReporter {

    private static final String[] KEYS = {"type", "page", "source", "value", "ext1", "ext2", "ext3"};

    private StatisticsReporter() {
    }

    public static void report(String from, String... fields) {
        ReaderCallback callback = ReaderManager.sInstance.menuCallback;
        if (callback == null) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i++) {
                event.putOpt(KEYS[i], fields[i]);
            }
        } catch (JSONException e) {
            LogUtils.log(e.toString());
        }
        callback.sendStats(ReaderManager.appContext, from, event);
    }
}
