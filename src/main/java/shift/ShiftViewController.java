package shift;

import config.ScrollAnimation;

import core.ReaderHost;

import page.ProgressTracker;

import progress.ProgressType;

/**
 * Turns pages by shifting them sideways; used while the open reader's animation is shift and a
 * widget holds a controller (enabled).
 */
public final class ShiftViewController {
    public static boolean enabled;
    private final ProgressTracker tracker;

    public ShiftViewController(ProgressTracker tracker) {
        this.tracker = tracker;
        enabled = true;
    }

    public static boolean isShiftSupported() {
        ReaderHost host = ReaderHost.instance;
        return host != null && host.getScrollAnimation() == ScrollAnimation.shift;
    }

    public int getShiftPage() {
        return tracker.getProgress(ProgressType.current);
    }
}
