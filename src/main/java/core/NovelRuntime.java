package core;

import org.json.JSONObject;

/**
 * What the host app hands to the novel code: the user's location.
 */
public final class NovelRuntime {
    public static final boolean DEBUG = false;
    private static final NovelRuntime INSTANCE = new NovelRuntime();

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
