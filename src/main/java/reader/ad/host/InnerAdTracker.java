/*
 * Keeps the inner ad's show state in volatile statics that any thread may read, and hands show,
 * video and data-failure events to the statistics helpers.
 */
package reader.ad.host;

import common.StatisticsReporter;
import core.StatisticsHelper;
import factory.AdViewFactory;

/**
 * Tracks the show steps of the reader's inner ad and reports them.
 */
public final class InnerAdTracker {
    public static volatile boolean showFailed;
    public static volatile int pvCount;

    private InnerAdTracker() {
    }

    public static void onShowStart() {
        showFailed = false;
    }

    public static void onShowPv() {
        pvCount++;
    }

    /**
     * Sends the running pvCount as a string, so each report carries the total counted so far
     * rather than one.
     */
    public static void reportShowPv() {
        StatisticsReporter.reportEvent(AdViewFactory.getPageSource(true), "pv", "afd", null,
                String.valueOf(pvCount), null, "inner");
    }

    public static void onVideoAdShown() {
        StatisticsHelper.report("show", "video");
    }

    public static void onDataFail() {
        StatisticsHelper.reportError("addataerror");
    }
}
