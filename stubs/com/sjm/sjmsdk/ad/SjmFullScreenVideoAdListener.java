package com.sjm.sjmsdk.ad;

/**
 * Stand-in for the ad SDK's full screen video ad listener.
 */
public interface SjmFullScreenVideoAdListener {
    void onSjmAdLoaded();

    void onSjmAdError(SjmAdError error);

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClosed();

    void onSjmAdVideoCached();

    void onSjmAdVideoComplete();
}
