package runtime;

import android.content.Context;

import app.reader.ReaderManager;

/**
 * The app's runtime facts for the last page.
 */
public final class AppRuntime {
    public static final boolean DEBUG = false;

    private AppRuntime() {
    }

    /**
     * The application context that ReaderManager.getInstance keeps.
     */
    public static Context getAppContext() {
        return ReaderManager.appContext;
    }
}
