/*
 * Returns fixed preference key strings for the cloud shelf's last sync time and the pay popup's x,
 * y and count values; each call gives the same literal.
 */
package stats;

/**
 * Preference keys of the cloud shelf.
 */
public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static String syncTimeKey() {
        return "novel_shelf_sync_time";
    }

    public static String popupXKey() {
        return "novel_pay_popup_x";
    }

    public static String popupYKey() {
        return "novel_pay_popup_y";
    }

    public static String popupCountKey() {
        return "novel_pay_popup_count";
    }
}
