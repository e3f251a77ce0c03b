package common;

import statistics.StatisticsReporter;

/**
 * Short form of the novel's statistics events: a type, a page and a value.
 */
public final class StatisticsHelper {

    private StatisticsHelper() {
    }

    public static void report(String type, String page, String value) {
        StatisticsReporter.report("novel", type, page, null, value);
    }
}
