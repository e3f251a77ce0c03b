/*
 * Forwards page lifecycle events to the video ad controllers while the host's ad view is attached,
 * since AdViewTracker adds and removes this callback. Pause and resume call the static
 * pauseAll/resumeAll, so they act on every player of that controller type, not only this host's.
 * Each call is skipped when the host has no controller of that kind. On restart, the host's
 * current video info is bound again to its root view through each controller it has.
 */
package reader.ad.host;

import android.content.Context;

import addata.VideoInfo;
import hvad.HvAdController;
import lifecycle.SimpleLifecycleCallback;
import vvad.VvAdController;

public class AdLifecycleCallback extends SimpleLifecycleCallback {
    public final ReaderAdViewProcessor host;

    public AdLifecycleCallback(ReaderAdViewProcessor host) {
        this.host = host;
    }

    @Override
    public void onPause(Context context) {
        if (ReaderAdViewProcessor.getAdController(this.host) != null) {
            HvAdController.pauseAll(true);
        }
        if (ReaderAdViewProcessor.getVvAdController(this.host) != null) {
            VvAdController.pauseAll(true);
        }
    }

    @Override
    public void onResume(Context context) {
        if (ReaderAdViewProcessor.getAdController(this.host) != null) {
            HvAdController.resumeAll(true, false);
        }
        if (ReaderAdViewProcessor.getVvAdController(this.host) != null) {
            VvAdController.resumeAll(true, false);
        }
    }

    @Override
    public void onRestart(Context context) {
        VideoInfo adItemData;
        if (ReaderAdViewProcessor.getAdController(this.host) != null
                && (adItemData = this.host.getAdItemData()) != null) {
            ReaderAdViewProcessor.getAdController(this.host).rebind(adItemData, this.host.adRootView);
        }
        if (ReaderAdViewProcessor.getVvAdController(this.host) != null
                && (adItemData = this.host.getAdItemData()) != null) {
            ReaderAdViewProcessor.getVvAdController(this.host).rebind(adItemData, this.host.adRootView);
        }
    }
}
