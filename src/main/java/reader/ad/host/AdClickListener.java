/*
 * Opens a banner ad's clickUrl through DeviceUtils.openScheme after reporting a click. Taps that
 * ClickUtils.isFastClick flags, with 1000L as its argument, are ignored.
 */
package reader.ad.host;

import android.view.View;

import core.DeviceUtils;
import core.StatisticsHelper;
import ui.ClickUtils;

import addata.AdInfo;

public class AdClickListener implements View.OnClickListener {
    /**
     * Banner AdInfo passed in by showBannerAd. The host argument is not stored.
     */
    public final AdInfo item;

    public AdClickListener(ReaderAdViewProcessor host, AdInfo item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(1000L)) {
            return;
        }
        StatisticsHelper.report("click", "yunyingencodechapter");
        DeviceUtils.openScheme(v.getContext(), item.clickUrl);
    }
}
