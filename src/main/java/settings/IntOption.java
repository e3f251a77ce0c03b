/*
 * Holds one mutable int setting, such as SettingsStore's line spacing.
 */
package settings;

public class IntOption {
    private int value;

    public IntOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
