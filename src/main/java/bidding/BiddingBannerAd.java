package bidding;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import fallback.BannerFallbackAd;

/** Serves the best-priced bidder of a banner slot; it only loads, and is shown by showAd. */
public class BiddingBannerAd extends BannerFallbackAd {
    public BiddingBannerAd(Activity activity, String slotId, SjmBannerAdListener listener) {
        this(activity, slotId, listener, null);
    }

    public BiddingBannerAd(Activity activity, String slotId, SjmBannerAdListener listener, ViewGroup container) {
        super(activity, slotId, listener, container);
        autoShow = false;
    }

    @Override
    public void load() {
        bid("BannerAD");
    }
}
