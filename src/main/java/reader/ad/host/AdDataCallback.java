/*
 * Receives the result of an ad data request. Non-null, valid AdData is handed to an
 * AdDataReadyTask through StatisticsReporter.post. Null or invalid data, or an error, records a
 * data failure with InnerAdTracker and sets ReaderAdState to 3.
 */
package reader.ad.host;

import logging.LogUtils;

import addata.AdData;
import adstate.ReaderAdState;
import callback.DataCallback;
import common.StatisticsReporter;

public class AdDataCallback
        implements DataCallback {
    public final ReaderAdViewProcessor host;

    public AdDataCallback(ReaderAdViewProcessor host) {
        this.host = host;
    }

    @Override
    public void onResult(Object obj) {
        final AdData adData = (AdData) obj;
        if (adData != null && adData.isValid()) {
            StatisticsReporter.post(new AdDataReadyTask(this, adData));
            return;
        }

        InnerAdTracker.onDataFail();
        LogUtils.d("adinside", "！！parse ad data fail， hide ad");
        ReaderAdState.update(3);
    }

    @Override
    public void onError() {
        InnerAdTracker.onDataFail();
        LogUtils.d("adinside", "！！obtain ad data fail， hide ad");
        ReaderAdState.update(3);
        // Only the error path also posts AdDataFailTask; an invalid result stops after the state
        // update.
        StatisticsReporter.post(new AdDataFailTask(this));
    }
}
