package util;

import common.AuthStore;

/**
 * Remaining no-ad time of the stored auth info.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * True only while the stored auth info has remaining time.
     */
    public static boolean hasRemainTime() {
        AuthStore.AuthInfo info = AuthStore.instance.authInfo;
        return info != null && info.remainTime > 0;
    }

    /**
     * Formats seconds as days and hours, or hours and minutes below a day, or minutes below an hour.
     */
    public static String formatRemainTime(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }
}
