package controller;

import port.BannerAdPort;

/** The banner ad behind an adapter; a bidding one only loads until showAd. */
public interface BannerAdController extends BannerAdPort {
    void showAd();
}
