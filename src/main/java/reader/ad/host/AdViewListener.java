/*
 * Callbacks for an ad view's show, hide, resume and release steps.
 */
package reader.ad.host;

public interface AdViewListener {
    void onAdShow();

    void onAdHide();

    void onAdResume();

    void onAdRelease();
}
