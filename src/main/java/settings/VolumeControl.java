/*
 * Holds a mutable volume setting that starts at 6.
 */
package settings;

public class VolumeControl {
    private int volume = 6;

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
