package core;

/**
 * A listener the host registers with the reader (ReaderCallback.registerListener).
 */
public interface ReaderListener extends reader.listener.ReaderListener {
}
