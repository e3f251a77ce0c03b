package theme;

import app.reader.ReaderManager;

/**
 * The reader's day or night theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static boolean isNightMode() {
        return ReaderManager.sInstance.isNightMode();
    }
}
