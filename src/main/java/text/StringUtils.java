/*
 * Helpers for building and joining strings and for writing one debug log line made of a prefix
 * followed by a JSON object.
 */
package text;

import android.util.Log;

import org.json.JSONObject;

public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(int number, String text) {
        return number + text;
    }

    /**
     * Logs prefix followed by json under tag.
     */
    public static void logJson(JSONObject json, StringBuilder prefix, String tag) {
        // append changes the caller's builder, so the JSON stays in prefix after the call; pass a
        // new builder for each log line.
        Log.d(tag, prefix.append(json).toString());
    }
}
