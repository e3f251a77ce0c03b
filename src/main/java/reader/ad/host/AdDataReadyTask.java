/*
 * Runnable that takes ad data, stores it on the ReaderAdViewProcessor, wraps the first ad of the
 * data's group in an ad item and then has the processor show the ad.
 */
package reader.ad.host;

import java.util.List;

import addata.AdData;
import addata.AdGroup;
import addata.AdInfo;
import aditem.AdItem;
import aditem.AdItemInfo;
import core.StatisticsHelper;

/**
 * Stores the data and the ad item of its first ad, then shows the ad.
 */
public class AdDataReadyTask implements Runnable {
    public final AdDataCallback callback;
    public final AdData data;

    public AdDataReadyTask(AdDataCallback callback, AdData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        ReaderAdViewProcessor host = callback.host;
        ReaderAdViewProcessor.setAdData(host, data);
        AdGroup group = StatisticsHelper.getAdGroup(data);
        List<AdInfo> ads = group == null ? null : group.ads;
        // A missing group, a null list or an empty list each leave first null, and that null is
        // still wrapped into the AdItem.
        AdInfo first = ads == null || ads.isEmpty() ? null : ads.get(0);
        ReaderAdViewProcessor.setAdItem(host, new AdItem(new AdItemInfo(first)));
        // Comes last, so the processor already holds both the data and the item when it reacts.
        ReaderAdViewProcessor.onAdDataReady(host);
    }
}
