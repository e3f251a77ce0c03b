package page;

import progress.ProgressType;

/**
 * Keeps the reader's progress, one value a type.
 */
public class ProgressTracker {
    private final int[] values = new int[ProgressType.values().length];

    public int getProgress(ProgressType type) {
        return values[type.ordinal()];
    }

    public void setProgress(ProgressType type, int value) {
        values[type.ordinal()] = value;
    }
}
