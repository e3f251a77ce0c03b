package reader.ad.host;

import android.view.View;

/**
 * Posted when no ad data came: hides the ad's root.
 */
public class AdDataFailTask implements Runnable {
    public final AdDataCallback callback;

    public AdDataFailTask(AdDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.host.adRootView != null) {
            callback.host.adRootView.setVisibility(View.GONE);
        }
    }
}
