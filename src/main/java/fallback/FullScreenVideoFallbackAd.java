package fallback;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import controller.FullScreenVideoController;

/** Serves a full-screen video slot by itself, over the activity. */
public class FullScreenVideoFallbackAd extends SlotAd implements FullScreenVideoController {
    public FullScreenVideoFallbackAd(Activity activity, String slotId, final SjmFullScreenVideoAdListener listener) {
        // There is no video to fetch or play: it is cached as it loads and complete as it shows.
        super(activity, slotId, null, true, new Events() {
            @Override
            public void loaded() {
                listener.onSjmAdLoaded();
                listener.onSjmAdVideoCached();
            }

            @Override
            public void failed(SjmAdError error) {
                listener.onSjmAdError(error);
            }

            @Override
            public void shown() {
                listener.onSjmAdShow();
                listener.onSjmAdVideoComplete();
            }

            @Override
            public void clicked() {
                listener.onSjmAdClicked();
            }

            @Override
            public void closed() {
                listener.onSjmAdClosed();
            }
        });
    }
}
