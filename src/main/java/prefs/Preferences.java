/*
 * Wraps one private SharedPreferences file of the context that ReaderManager keeps; get opens the
 * file by name on each call, and the put methods write through apply, so later reads see the new
 * value while the disk write may still be pending.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.reader.ReaderManager;

/**
 * A named preferences file of the host app.
 */
public final class Preferences {
    private final SharedPreferences preferences;

    private Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Null before ReaderManager.getInstance has kept the app context.
     */
    public static Preferences get(String name) {
        // Read on every call, so a context kept later is picked up; until then get returns null,
        // and callers have to check for it.
        Context context = ReaderManager.appContext;
        return context == null ? null
                : new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
