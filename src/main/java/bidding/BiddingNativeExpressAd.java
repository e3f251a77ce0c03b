/*
 * A native express ad whose load calls the inherited bid with the kind name "NativeExpress".
 */
package bidding;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;

import fallback.NativeExpressFallbackAd;

/** Serves the best-priced bidder of a native express placement. */
public class BiddingNativeExpressAd extends NativeExpressFallbackAd {
    /**
     * The container is passed to the superclass unchanged, together with the activity, the
     * placement id and the listener.
     */
    public BiddingNativeExpressAd(Activity activity, String placementId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, placementId, listener, container);
    }

    @Override
    public void load() {
        bid("NativeExpress");
    }
}
