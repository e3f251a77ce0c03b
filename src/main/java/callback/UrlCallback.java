package callback;

/**
 * Receives a reading url, or null when none could be had. Implemented by the caller.
 */
public interface UrlCallback {
    void onResult(String url);
}
