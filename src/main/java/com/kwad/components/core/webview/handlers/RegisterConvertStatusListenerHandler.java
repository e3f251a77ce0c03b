/*
 * Keeps the page's listener callback so native code can push conversion status to it: handleJsCall
 * stores it, dispatchConvertStatus posts data to it on the UI thread, and onDestroy clears it.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.kwai.ResponseData;
import com.kwad.sdk.core.webview.kwai.BridgeHandler;
import com.kwad.sdk.core.webview.kwai.WebCallback;
import com.kwad.sdk.utils.UiThreadUtils;

public class RegisterConvertStatusListenerHandler implements BridgeHandler {
    private WebCallback callback;

    @Override
    public void handleJsCall(String str, @NonNull WebCallback callback) {
        this.callback = callback;
    }

    /**
     * Does nothing when no callback is stored, that is before registration or after onDestroy.
     */
    public final void dispatchConvertStatus(final ResponseData data) {
        if (this.callback != null) {
            UiThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Re-read on the UI thread because onDestroy may have cleared the field after
                    // the outer check.
                    if (RegisterConvertStatusListenerHandler.this.callback != null) {
                        RegisterConvertStatusListenerHandler.this.callback.onResponse(data);
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return "registerConvertStatusListener";
    }

    @Override
    public final void onDestroy() {
        this.callback = null;
    }
}
