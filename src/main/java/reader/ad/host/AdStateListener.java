/*
 * Listener installed on the host by onAdDataReady. Show and hide do nothing. Resume restarts all
 * players of both video controllers, and release posts an AdCleanupTask that clears the ad
 * container and pauses them.
 */
package reader.ad.host;

import common.StatisticsReporter;
import hvad.HvAdController;
import vvad.VvAdController;

public class AdStateListener implements AdViewListener {
    public final ReaderAdViewProcessor host;

    public AdStateListener(ReaderAdViewProcessor host) {
        this.host = host;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdHide() {
    }

    @Override
    public void onAdResume() {
        HvAdController.resumeAll(true, false);
        VvAdController.resumeAll(true, false);
    }

    @Override
    public void onAdRelease() {
        StatisticsReporter.post(new AdCleanupTask(this));
    }
}
