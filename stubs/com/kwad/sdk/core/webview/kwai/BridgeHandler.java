package com.kwad.sdk.core.webview.kwai;

/**
 * Stand-in for the ad SDK's web-bridge handler: the page's JS calls reach it by its key.
 */
public interface BridgeHandler {

    String getKey();

    void handleJsCall(String data, WebCallback callback);

    void onDestroy();
}
