package service;

import app.reader.ReaderManager;

import runtime.AppRuntime;

/**
 * Facts about the open reader that the last page needs.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The open reader's book id, or -1 when no reader is open or the id is not a number.
     */
    public static long getCurrentBookId() {
        try {
            return Long.parseLong(ReaderManager.getInstance(AppRuntime.getAppContext()).getBookId());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
