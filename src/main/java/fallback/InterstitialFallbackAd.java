/*
 * Adapts SlotAd to an interstitial controller, passing each ad event to the matching
 * SjmInterstitialAdListener method.
 */
package fallback;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import controller.InterstitialController;

/** Serves an interstitial placement by itself, over the activity. */
public class InterstitialFallbackAd extends SlotAd implements InterstitialController {
    public InterstitialFallbackAd(Activity activity, String placementId, final SjmInterstitialAdListener listener) {
        // With overlay set, the ad goes into the activity's content view at full height, so no
        // container is needed. autoShow stays false, so showAd must be called after the ad loads.
        super(activity, placementId, null, true, new Events() {
            @Override
            public void loaded() {
                listener.onSjmAdLoaded();
            }

            @Override
            public void failed(SjmAdError error) {
                listener.onSjmAdError(error);
            }

            @Override
            public void shown() {
                listener.onSjmAdShow();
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
