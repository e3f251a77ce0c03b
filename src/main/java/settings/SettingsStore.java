package settings;

import config.ScrollAnimation;

/**
 * The reader's layout settings, kept from one book to the next.
 */
public class SettingsStore {
    /** Line spacing: 8 close, 12 middle, 15 loose. */
    public final IntOption lineSpacing = new IntOption(12);
    public final VolumeControl volumeControl = new VolumeControl();
    /** In sp. */
    public final IntOption fontSize = new IntOption(18);
    public ScrollAnimation scrollAnimation = ScrollAnimation.curl;
}
