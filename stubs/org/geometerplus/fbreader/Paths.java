package org.geometerplus.fbreader;

import app.reader.ReaderManager;

/**
 * Stand-in for the reading engine's paths: the cache directory is the app's.
 */
public final class Paths {
    private Paths() {
    }

    public static String cacheDirectory() {
        return ReaderManager.appContext.getCacheDir().getPath();
    }
}
