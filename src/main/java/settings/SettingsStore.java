package settings;

/**
 * The reader's layout settings.
 */
public class SettingsStore {
    /** Line spacing: 8 close, 12 middle, 15 loose. */
    public final IntOption lineSpacing = new IntOption(12);
}
