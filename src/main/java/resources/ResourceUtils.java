package resources;

import app.reader.ReaderManager;

/**
 * Resources of the application context that ReaderManager keeps.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(int resId) {
        return ReaderManager.appContext.getResources().getColor(resId);
    }
}
