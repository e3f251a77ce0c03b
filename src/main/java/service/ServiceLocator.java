package service;

import app.reader.ReaderCallback;
import app.reader.ReaderManager;

/**
 * Finds the host app's service for a type: the host's plug-in call.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Object call(String type, String values) {
        ReaderCallback callback = ReaderManager.sInstance.menuCallback;
        return callback == null ? null : callback.callPlugin(type, values);
    }
}
