package host;

import app.reader.ReaderManager;

import runtime.AppRuntime;

/**
 * Hands a command to the open reader, as ReaderManager.logMessage hands the reader host its
 * messages.
 */
public final class HostCommand {

    private HostCommand() {
    }

    public static void send(String command, String params) {
        ReaderManager.getInstance(AppRuntime.getAppContext()).logMessage(command, params);
    }
}
