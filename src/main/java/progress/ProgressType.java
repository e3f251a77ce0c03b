/*
 * Keys ProgressTracker's value array, which it indexes by ordinal.
 */
package progress;

public enum ProgressType {
    current
}
