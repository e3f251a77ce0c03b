package fallback;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import controller.InterstitialController;

/** Serves an interstitial placement by itself, over the activity. */
public class InterstitialFallbackAd extends SlotAd implements InterstitialController {
    public InterstitialFallbackAd(Activity activity, String placementId, SjmInterstitialAdListener listener) {
        super(activity, placementId, null, true, listener::onSjmAdLoaded, listener::onSjmAdError,
                listener::onSjmAdShow, listener::onSjmAdClicked, listener::onSjmAdClosed);
    }
}
