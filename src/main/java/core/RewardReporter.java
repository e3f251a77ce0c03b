/*
 * Sends a "reward" statistics event carrying the given value through
 * StatisticsReporter.reportEvent, which logs it and passes it on to the host.
 */
package core;

import common.StatisticsReporter;
import factory.AdViewFactory;

public final class RewardReporter {
    private RewardReporter() {
    }

    public static void report(String value) {
        StatisticsReporter.reportEvent(AdViewFactory.getPageSource(true), "reward", "afd", null, value, null, "encourage");
    }
}
