package util;

/**
 * Reports the errors of the reading flow to the log.
 */
public final class ErrorStats {

    private ErrorStats() {
    }

    public static void report(String errNo, String errDesc, String errorInfo, String extra) {
        LogUtils.d("ErrorStats", errNo + " " + errDesc + " " + errorInfo + " " + extra);
    }
}
