package base;

import android.content.Context;

import app.reader.ReaderManager;

/**
 * The application context of the reader's ad view.
 */
public final class AppRuntime {
    private AppRuntime() {
    }

    /**
     * The application context that ReaderManager.getInstance keeps.
     */
    public static Context getAppContext() {
        return ReaderManager.appContext;
    }
}
