package com.kwad.sdk.core.webview.kwai;

import com.kwad.sdk.core.response.kwai.ResponseData;

/**
 * Stand-in for the ad SDK's callback into the page.
 */
public interface WebCallback {

    void onResponse(ResponseData data);
}
