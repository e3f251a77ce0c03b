/*
 * An interstitial ad whose load calls the inherited bid with the kind name "InterstitialAd".
 */
package bidding;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;

import fallback.InterstitialFallbackAd;

/** Serves the best-priced bidder of an interstitial placement. */
public class BiddingInterstitialAd extends InterstitialFallbackAd {
    public BiddingInterstitialAd(Activity activity, String placementId, SjmInterstitialAdListener listener) {
        super(activity, placementId, listener);
    }

    /**
     * The constructor passes the placement id to the superclass unchanged.
     */
    @Override
    public void load() {
        bid("InterstitialAd");
    }
}
