package core;

import android.os.SystemClock;

/**
 * The free-ad reward of the reward video: a time span (ms) or a number of chapters.
 */
public final class RewardManager {
    private static final RewardManager INSTANCE = new RewardManager();

    private String type;
    private long amount;
    private long startTime;

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startFreeAd(String type, long amount) {
        this.type = type;
        this.amount = amount;
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * The reader moved to another chapter.
     */
    public synchronized void countChapter() {
        if ("chapter".equals(type)) {
            amount--;
        }
    }

    /**
     * Whether a free-ad reward runs; it is not kept per book, so bookId may be null.
     */
    public synchronized boolean isRewarded(String bookId) {
        if ("time".equals(type)) {
            return SystemClock.elapsedRealtime() - startTime < amount;
        }
        return "chapter".equals(type) && amount > 0;
    }
}
