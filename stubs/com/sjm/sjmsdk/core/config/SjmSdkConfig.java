package com.sjm.sjmsdk.core.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad SDK's configuration: holds the bidding configs the app puts in, by slot id and
 * ad type.
 */
public class SjmSdkConfig {
    private static final SjmSdkConfig INSTANCE = new SjmSdkConfig();
    private final Map<String, List<AdBidingConfig>> bidingConfigs = new HashMap<>();

    public static SjmSdkConfig instance() {
        return INSTANCE;
    }

    public synchronized void setAdBidingConfig(String slotId, String adType, List<AdBidingConfig> configs) {
        bidingConfigs.put(slotId + "/" + adType, configs);
    }

    /** The slot's bidding configs for this ad type, or null when it has none. */
    public synchronized List<AdBidingConfig> getAdBidingConfig(String slotId, String adType) {
        return bidingConfigs.get(slotId + "/" + adType);
    }

    /** One bidder for a slot: the ad it serves and the price it bids. */
    public static class AdBidingConfig {
        public final String adId;
        public final int price;

        public AdBidingConfig(String adId, int price) {
            this.adId = adId;
            this.price = price;
        }
    }
}
