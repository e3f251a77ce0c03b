/*
 * Posted when onAdDataReady has nothing to show. It hides the ad root view only in illegalMode,
 * and only once the root view exists.
 */
package reader.ad.host;

import android.view.View;

public class AdHideTask implements Runnable {
    public final ReaderAdViewProcessor host;

    public AdHideTask(ReaderAdViewProcessor host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.adRootView != null) {
            if (ReaderAdViewProcessor.isIllegalMode(host)) {
                host.adRootView.setVisibility(View.GONE);
            }
        }
    }
}
