/*
 * Reports ad show states, errors and large-video shows as ad statistics under the current page
 * source. It also picks the ad's background colour from the theme.
 */
package core;

import android.content.Context;

import addata.AdData;
import addata.AdGroup;
import common.StatisticsReporter;
import factory.AdViewFactory;
import state.AdShowState;
import theme.ThemeUtils;

public final class StatisticsHelper {
    /**
     * The last state given to setShowState; null until the first call.
     */
    public static AdShowState showState;

    private StatisticsHelper() {
    }

    public static AdGroup getAdGroup(AdData data) {
        return data == null ? null : data.group;
    }

    public static void setShowState(AdShowState state) {
        showState = state;
        // The event type is the state's name in lower case, so a constant named SHOW would report
        // "show". A null state throws here.
        report(state.name().toLowerCase(), "afd");
    }

    public static void reportError(String error) {
        // The error text goes in the source slot of the event.
        report("error", error);
    }

    public static void reportLargeVideoShow() {
        report("show", "largevideo");
    }

    public static void report(String type, String source) {
        StatisticsReporter.reportEvent(AdViewFactory.getPageSource(true), type, source, null, null, null, null);
    }

    /**
     * The ad's background: the reader's page colour of the current theme.
     */
    public static int getBackgroundColor(Context context) {
        // Both colours are opaque: a near-black page at night and a warm light page by day.
        return ThemeUtils.isNightMode() ? 0xFF1B1B1B : 0xFFF5F0E6;
    }
}
