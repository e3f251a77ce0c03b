package adstate;

import core.RewardManager;
import message.MessageBus;

/**
 * The state of the reader's ad; 3 hides it.
 */
public final class ReaderAdState {
    public static volatile int state;

    private ReaderAdState() {
    }

    public static void update(int newState) {
        state = newState;
    }

    /**
     * Hides the ad while a free-ad reward runs and has the reader redraw its ad.
     */
    public static void refresh() {
        if (RewardManager.getInstance().isRewarded(null)) {
            update(3);
        }
        MessageBus.send("updateAdBitmap", "");
    }
}
