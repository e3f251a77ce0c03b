package message;

import app.reader.ReaderManager;
import base.AppRuntime;

/**
 * Sends a message to the open reader.
 */
public final class MessageBus {
    private MessageBus() {
    }

    public static void send(String tag, String msg) {
        ReaderManager.getInstance(AppRuntime.getAppContext()).logMessage(tag, msg);
    }
}
