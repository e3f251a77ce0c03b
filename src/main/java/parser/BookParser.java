package parser;

import android.util.LongSparseArray;

import common.DeviceUtils;
import ids.GidUtils;
import logging.LogUtils;
import model.ShelfBook;
import novel.task.ChapterProgress;
import time.TimeUtils;

import org.json.JSONObject;

/**
 * Builds shelf books from the items of the cloud shelf answers.
 */
public final class BookParser {
    private BookParser() {
    }

    /**
     * Called before each shelf request; the parse keeps nothing between requests, so there is
     * nothing to reset.
     */
    public static void prepareSync() {
    }

    /**
     * Null when the item is null or its gid does not parse.
     */
    public static ShelfBook parseBook(JSONObject item) {
        if (item == null) {
            return null;
        }
        try {
            return new ShelfBook(GidUtils.parseGid(item.optString("gid")), item.optString("author"),
                    item.optString("book_new_chapter_name"),
                    DeviceUtils.parseLong(item.optString("book_update_time")),
                    item.optString("bookname"), parseInt(item.optString("content_type"), 1),
                    item.optString("cover_url"),
                    DeviceUtils.parseLong(item.optString("last_read_time")) * 1000,
                    parseInt(item.optString("should_show_new"), 0), DeviceUtils.getDeviceId(),
                    item.optString("operate_status"), item.optLong("operate_time") * 1000,
                    item.optString("last_read_chapter_id"),
                    parseFloat(item.optString("chapter_progress")),
                    ChapterProgress.fromIndex(item.optLong("last_read_chapter_index")),
                    TimeUtils.format(String.valueOf(item.optInt("public_status", 1)),
                            item.optString("status"), item.optString("chapter_count"),
                            item.optString("last_chapter_index")));
        } catch (NumberFormatException e) {
            LogUtils.printException(e);
            return null;
        }
    }

    /** DeviceUtils' reading of a shelf field as ShelfGetTask does it: fallback where it throws. */
    private static int parseInt(String text, int fallback) {
        try {
            return DeviceUtils.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** -1 where the progress does not parse, as ShelfGetTask reads it. */
    private static float parseFloat(String text) {
        try {
            return DeviceUtils.parseFloat(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Also records the preset's deadline (seconds become ms, none is -1) and book type by gid.
     */
    public static ShelfBook parsePreset(JSONObject item, LongSparseArray<Long> deadlineMap,
            LongSparseArray<String> ctSourceMap) {
        long gid = GidUtils.parseGid(item.optString("gid"));
        long deadline = item.optLong("temp_free_deadline") * 1000;
        deadlineMap.put(gid, deadline == 0 ? -1 : deadline);
        ctSourceMap.put(gid, item.optString("book_type"));
        return parseBook(item);
    }
}
