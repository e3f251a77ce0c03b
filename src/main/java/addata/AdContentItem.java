/*
 * One content item, carrying the reward rule for watching the reward video.
 */
package addata;

public class AdContentItem {
    public RewardRule rule;
}
