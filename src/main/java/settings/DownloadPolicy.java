package settings;

/**
 * Whether the reader may download chapters ahead.
 */
public class DownloadPolicy {
    public boolean allowed;

    public boolean isAllowed() {
        return allowed;
    }
}
