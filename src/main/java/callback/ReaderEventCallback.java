package callback;

/**
 * The host's listener for the reader's events, kept on ReaderManager.eventCallback.
 */
public interface ReaderEventCallback {

    void onEvent(long id, int type, Object... args);
}
