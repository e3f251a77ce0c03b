package app.intent;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Picks the first candidate intent that an activity on this device can handle.
 */
public final class IntentResolver {

    private IntentResolver() {
    }

    public static Intent resolve(final List candidates, final Context context) {
        for (Object candidate : candidates) {
            if (candidate instanceof Intent
                    && context.getPackageManager().resolveActivity((Intent) candidate, 0) != null) {
                return (Intent) candidate;
            }
        }
        return null;
    }
}
