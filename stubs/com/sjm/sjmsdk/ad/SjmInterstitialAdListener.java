package com.sjm.sjmsdk.ad;

/**
 * Stand-in for the ad SDK's interstitial ad listener.
 */
public interface SjmInterstitialAdListener {
    void onSjmAdLoaded();

    void onSjmAdError(SjmAdError error);

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClosed();
}
