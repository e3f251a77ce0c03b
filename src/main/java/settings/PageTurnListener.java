package settings;

/**
 * Handed in by the host app; the reader calls no member of it.
 */
public interface PageTurnListener {
}
