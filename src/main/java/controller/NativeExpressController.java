package controller;

import port.NativeExpressAdPort;

/** The native express ad behind an adapter; a bidding one is shown by showAd after it loads. */
public interface NativeExpressController extends NativeExpressAdPort {
    void showAd();
}
