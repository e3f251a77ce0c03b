package model;

/**
 * A pirated-page ad; only its ad_info is kept.
 */
public class AdInfo {
    public String adInfo;
}
