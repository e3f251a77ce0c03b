package controller;

import port.InterstitialAdPort;

/** The interstitial ad behind an adapter. */
public interface InterstitialController extends InterstitialAdPort {
}
