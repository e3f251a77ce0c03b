package addata;

/**
 * The reward for watching the reward video: type "time" (value in seconds) or "chapter" (value in
 * chapters); text is shown on the reward button.
 */
public class RewardRule {
    public String text;
    public String type;
    public String value;
}
