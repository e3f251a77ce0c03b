package reader.ad.host;

/**
 * The key of the reader page that shows the ad; a pv counts once per key.
 */
public final class AdPageState {
    private static final AdPageState INSTANCE = new AdPageState();

    public volatile String pageKey;

    public static AdPageState getInstance() {
        return INSTANCE;
    }
}
