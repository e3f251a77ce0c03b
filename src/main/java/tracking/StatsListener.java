package tracking;

/**
 * Handed in by the host app to receive the reader's events.
 */
public interface StatsListener {
    void log(long eventId, int eventType, Object... values);
}
