package common;

import android.util.LongSparseArray;

/**
 * The book type of each shelf book, by gid.
 */
public final class BookTypeCache {
    public static final LongSparseArray<String> TYPES = new LongSparseArray<String>();

    private BookTypeCache() {
    }

    public static synchronized void update(LongSparseArray<String> update) {
        for (int i = 0; i < update.size(); i++) {
            TYPES.put(update.keyAt(i), update.valueAt(i));
        }
    }
}
