/*
 * Pairs an AdInfo with its extra, read once at construction; a null adInfo gives a null extra.
 */
package aditem;

import addata.AdInfo;

public class AdItemInfo {
    public final AdInfo adInfo;
    public final String extra;

    public AdItemInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.extra = adInfo == null ? null : adInfo.extra;
    }
}
