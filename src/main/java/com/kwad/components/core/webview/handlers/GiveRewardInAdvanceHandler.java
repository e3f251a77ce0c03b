/*
 * Passes a reward from native code to a web page: handleJsCall keeps the page's callback,
 * dispatchReward posts data to it on the UI thread, and onDestroy drops it so later dispatches are
 * ignored.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.kwai.ResponseData;
import com.kwad.sdk.core.webview.kwai.BridgeHandler;
import com.kwad.sdk.core.webview.kwai.WebCallback;
import com.kwad.sdk.utils.UiThreadUtils;

public class GiveRewardInAdvanceHandler implements BridgeHandler {
    private WebCallback callback;

    @Override
    public void handleJsCall(String str, @NonNull WebCallback callback) {
        // Each call replaces the stored callback, so only the latest page call gets responses; the
        // string argument is ignored.
        this.callback = callback;
    }

    /**
     * Does nothing before the page first calls this handler or after onDestroy; delivery happens
     * on the UI thread.
     */
    public final void dispatchReward(final ResponseData data) {
        if (this.callback != null) {
            UiThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Checked again because onDestroy may clear the field after posting but before
                    // this runs.
                    if (GiveRewardInAdvanceHandler.this.callback != null) {
                        GiveRewardInAdvanceHandler.this.callback.onResponse(data);
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return "giveRewardInAdvance";
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }
}
