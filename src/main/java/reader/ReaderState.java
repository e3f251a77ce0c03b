package reader;

/**
 * How the reader was opened, set by the host: the entry action and the search query.
 */
public final class ReaderState {
    public static String fromAction = "";
    public static String query = "";

    private ReaderState() {
    }

    public static String getFromAction() {
        return fromAction;
    }
}
