package com.sjm.sjmsdk.ad;

/**
 * Stand-in for the ad SDK's native express ad listener.
 */
public interface SjmNativeExpressAdListener {
    void onSjmAdLoaded();

    void onSjmAdError(SjmAdError error);

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClosed();
}
