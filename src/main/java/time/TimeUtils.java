package time;

import android.text.TextUtils;

public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * The update state of a shelf book: public status, status, chapter count and last chapter,
     * joined by '_'.
     */
    public static String format(String publicStatus, String status, String chapterCount,
            String lastChapter) {
        return TextUtils.join("_", new String[] {publicStatus, status, chapterCount, lastChapter});
    }
}
