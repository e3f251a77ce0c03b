package reader.ad.host;

/**
 * The key of the reader page that shows the ad, set by the reader (PageView.updatePage); a pv
 * counts once per key.
 */
public final class AdPageState {
    private static final AdPageState INSTANCE = new AdPageState();

    public volatile String pageKey;

    public static AdPageState getInstance() {
        return INSTANCE;
    }
}
