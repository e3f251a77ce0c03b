package org.geometerplus.zlibrary.core.library;

/**
 * Stand-in for the reading engine's library: the last one made is the instance.
 */
public abstract class ZLibrary {
    private static ZLibrary instance;

    protected ZLibrary() {
        instance = this;
    }

    public static ZLibrary Instance() {
        return instance;
    }
}
