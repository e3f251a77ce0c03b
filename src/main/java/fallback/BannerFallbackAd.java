/*
 * Adapts SlotAd to a banner controller, passing each ad event to the matching SjmBannerAdListener
 * method. Because autoShow is set, the serve that load triggers shows the ad straight away into
 * the container at adIndex.
 */
package fallback;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import controller.BannerAdController;

/** Serves a banner slot by itself, shown into the container as soon as it loads. */
public class BannerFallbackAd extends SlotAd implements BannerAdController {
    public BannerFallbackAd(Activity activity, String slotId, SjmBannerAdListener listener) {
        // Without a container, an autoShow after load returns early and leaves the state LOADED. A
        // later setContainer followed by showAd then shows the ad.
        this(activity, slotId, listener, null);
    }

    public BannerFallbackAd(Activity activity, String slotId, final SjmBannerAdListener listener, ViewGroup container) {
        super(activity, slotId, container, false, new Events() {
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
        autoShow = true;
        // Index 0 puts the banner before the container's existing children.
        adIndex = 0;//the top, as the adapter's default
    }

    @Override
    public void setAdIndex(int index) {
        // show clamps the index to the child count with Math.min, and -1 still adds the banner at
        // the end.
        adIndex = index;
    }

    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
