/*
 * Adapts SlotAd to a native express controller, passing each ad event to the matching
 * SjmNativeExpressAdListener method and taking its size from setAdSize.
 */
package fallback;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import controller.NativeExpressController;

/** Serves a native express slot by itself, shown into the container on load when autoShow is set. */
public class NativeExpressFallbackAd extends SlotAd implements NativeExpressController {
    public NativeExpressFallbackAd(Activity activity, String placementId, final SjmNativeExpressAdListener listener, ViewGroup container) {
        // autoShow starts false, so the ad shows on load only after setAutoShow(true); otherwise
        // showAd must be called.
        super(activity, placementId, container, false, new Events() {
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

    @Override
    public void setAdSize(SjmSize size) {
        // The size becomes the layout params of the view that show adds, so it takes effect only
        // when set before show.
        width = size.getWidth();
        height = size.getHeight();
    }
}
