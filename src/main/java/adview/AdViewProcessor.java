/*
 * Refreshes a background, given whether night mode is on.
 */
package adview;

public interface AdViewProcessor {
    void refreshBackground(boolean nightMode);
}
