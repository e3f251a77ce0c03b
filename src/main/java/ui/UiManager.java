/*
 * A process-wide singleton that owns one SettingsStore. The store is created with the class, and
 * getSettings returns that same instance to every caller.
 */
package ui;

import settings.SettingsStore;

/**
 * Holds the reader's UI settings.
 */
public final class UiManager {
    private static final UiManager INSTANCE = new UiManager();
    private final SettingsStore settings = new SettingsStore();

    public static UiManager getInstance() {
        return INSTANCE;
    }

    public SettingsStore getSettings() {
        return settings;
    }
}
