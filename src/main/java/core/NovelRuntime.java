package core;

import android.content.Context;

import org.json.JSONObject;

/**
 * What the host app hands to the novel code: its context and the user's location.
 */
public final class NovelRuntime {
    public static final boolean DEBUG = false;
    private static final NovelRuntime INSTANCE = new NovelRuntime();

    /**
     * The host app's context; set by the host before any task runs.
     */
    public Context context;
    /**
     * The user's location as the host reports it; empty while unknown.
     */
    public JSONObject location = new JSONObject();

    public static NovelRuntime getInstance() {
        return INSTANCE;
    }

    public JSONObject getLocation() {
        return location;
    }
}
