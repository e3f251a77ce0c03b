package fallback;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import controller.FullScreenVideoController;

/** Serves a full-screen video slot by itself, over the activity. */
public class FullScreenVideoFallbackAd extends SlotAd implements FullScreenVideoController {
    public FullScreenVideoFallbackAd(Activity activity, String slotId, SjmFullScreenVideoAdListener listener) {
        // There is no video to fetch or play: it is cached as it loads and complete as it shows.
        super(activity, slotId, null, true, () -> {
            listener.onSjmAdLoaded();
            listener.onSjmAdVideoCached();
        }, listener::onSjmAdError, () -> {
            listener.onSjmAdShow();
            listener.onSjmAdVideoComplete();
        }, listener::onSjmAdClicked, listener::onSjmAdClosed);
    }
}
