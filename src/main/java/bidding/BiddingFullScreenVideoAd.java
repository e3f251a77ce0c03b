/*
 * A full-screen video ad whose load calls the inherited bid with the kind name
 * "FullScreenVideoAd".
 */
package bidding;

import android.app.Activity;

import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;

import fallback.FullScreenVideoFallbackAd;

/** Serves the best-priced bidder of a full-screen video slot. */
public class BiddingFullScreenVideoAd extends FullScreenVideoFallbackAd {
    public BiddingFullScreenVideoAd(Activity activity, String slotId, SjmFullScreenVideoAdListener listener) {
        super(activity, slotId, listener);
    }

    /**
     * The constructor leaves every setting to the superclass.
     */
    @Override
    public void load() {
        bid("FullScreenVideoAd");
    }
}
