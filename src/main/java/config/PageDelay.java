package config;

/**
 * Delays before the next page turns by itself, in minutes.
 */
public enum PageDelay {
    Minute1(1),
    Minute2(2),
    Minute5(5);

    public final int value;

    PageDelay(int value) {
        this.value = value;
    }
}
