package fallback;

import android.app.Activity;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;

import controller.NativeExpressController;

/** Serves a native express slot by itself, shown into the container on load when autoShow is set. */
public class NativeExpressFallbackAd extends SlotAd implements NativeExpressController {
    public NativeExpressFallbackAd(Activity activity, String placementId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, placementId, container, false, listener::onSjmAdLoaded, listener::onSjmAdError,
                listener::onSjmAdShow, listener::onSjmAdClicked, listener::onSjmAdClosed);
    }

    @Override
    public void setAdSize(SjmSize size) {
        width = size.getWidth();
        height = size.getHeight();
    }
}
