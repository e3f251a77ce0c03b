package app.reader;

/**
 * Handed to the host app with ReaderCallback's pay, menu and bind calls; the host calls no member
 * of it.
 */
public interface ViewCallback {
}
