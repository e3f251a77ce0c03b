package base;

import android.content.Context;

/**
 * The application context of the running process.
 */
public final class AppRuntime {
    private AppRuntime() {
    }

    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
