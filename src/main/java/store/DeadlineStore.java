package store;

import android.util.LongSparseArray;

/**
 * The temporary free-reading deadline of each book, in ms by gid (-1 for none).
 */
public final class DeadlineStore {
    private static final DeadlineStore INSTANCE = new DeadlineStore();

    public final LongSparseArray<Long> deadlines = new LongSparseArray<Long>();

    public static DeadlineStore getInstance() {
        return INSTANCE;
    }

    public synchronized void updateDeadlines(LongSparseArray<Long> update) {
        for (int i = 0; i < update.size(); i++) {
            deadlines.put(update.keyAt(i), update.valueAt(i));
        }
    }
}
