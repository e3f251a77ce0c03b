package com.sjm.sjmsdk.ad;

/**
 * Stand-in for the ad SDK's banner ad listener.
 */
public interface SjmBannerAdListener {
    void onSjmAdLoaded();

    void onSjmAdError(SjmAdError error);

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClosed();
}
