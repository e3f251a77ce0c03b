/*
 * Runnable posted by AdStateListener.onAdRelease. It removes the ad views from the host's
 * container, then pauses all players of both video ad controllers.
 */
package reader.ad.host;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.novelaarmerge.R;

import factory.AdViewFactory;
import hvad.HvAdController;
import vvad.VvAdController;

public class AdCleanupTask implements Runnable {
    public final AdStateListener callback;

    public AdCleanupTask(AdStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RelativeLayout rootView = callback.host.adRootView;
        // The root view exists only after makeAdView has inflated it. Without it there is no
        // container to clear, but playback is still paused.
        if (rootView != null) {
            AdViewFactory.removeAdViews((ViewGroup) rootView.findViewById(R.id.ad_view_container));
        }
        HvAdController.pauseAll(true);
        VvAdController.pauseAll(true);
    }
}
