/*
 * Reports a "show" statistics event with the in-reader page source, the entrance type's lowercase
 * name and the given extra.
 */
package entrance;

import common.StatisticsReporter;
import factory.AdViewFactory;

public final class EntranceTracker {
    private EntranceTracker() {
    }

    public static void track(EntranceType type, String extra) {
        StatisticsReporter.reportEvent(AdViewFactory.getPageSource(true), "show",
                type.name().toLowerCase(), null, null, extra, "encourage");
    }
}
