/*
 * Fetches the user's bookshelf and turns the reply into a ShelfData. buildParams sends the preset
 * flag and the last sync time stored in NOVEL_SP_BOOK_SHELF, or an empty string when skipSyncTime
 * is set, plus an optional fromaction. parseResponse reads novel.shelfget for the pay popup
 * settings, a new sync time, the total count, preset books and deleted gids. It then turns each
 * entry of data.items into a ShelfBook. Both the preset and the item paths push deadlines and book
 * types into DeadlineStore and BookTypeCache as side effects.
 */
package novel.task;

import android.text.TextUtils;
import android.util.LongSparseArray;

import common.BookTypeCache;
import common.DeviceUtils;
import ids.GidUtils;
import logging.LogUtils;
import model.ShelfBook;
import model.ShelfData;
import net.BaseTask;
import net.Param;
import net.ResponseData;
import net.TaskIds;
import net.TaskParser;
import net.TaskResponse;
import parser.BookParser;
import popup.PayPopupInfo;
import prefs.Preferences;
import stats.StatisticsReporter;
import store.DeadlineStore;
import text.StringUtils;
import time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShelfGetTask extends BaseTask<ShelfData> implements TaskParser {
    public boolean needPreset;
    public String fromAction;
    /**
     * When true, the request sends an empty lastsynctime instead of the stored one.
     */
    public final boolean skipSyncTime;
    public ShelfGetTask(boolean needPreset, String fromAction, boolean skipSyncTime) {
        super("shelfget", TaskIds.SHELF_GET);
        this.needPreset = needPreset;
        this.skipSyncTime = skipSyncTime;
        this.fromAction = fromAction;
    }

    @Override
    public TaskParser<ShelfData> getParser() {
        return this;
    }

    @Override
    public List<Param<?>> buildParams() {
        List<Param<?>> list = new ArrayList<Param<?>>(1);
        JSONObject object = new JSONObject();
        String postData = "";
        try {
            // need_preset goes out as the number 1 or 0, not as a JSON boolean.
            object.put("need_preset", needPreset ? 1 : 0);
            // The stored value is the synctime that parseResponse saved from an earlier reply.
            // This lets later requests send the last sync point.
            object.put("lastsynctime", skipSyncTime ? "" :
                    Preferences.get("NOVEL_SP_BOOK_SHELF").getString(StatisticsReporter.syncTimeKey(), ""));
            if (!TextUtils.isEmpty(fromAction)) {
                object.put("fromaction", fromAction);
            }
            BookParser.prepareSync();
            // If serializing runs out of memory, a collection is requested and postData stays
            // empty.
            try {
                postData = object.toString();
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.add(new Param<String>("data", postData));
        return list;
    }

    @Override
    public Object parseResponse(TaskResponse response, ResponseData data) {
        if (data == null || response == null) {
            return null;
        }

        // Each field of allData is filled only when its matching JSON section is present. Missing
        // sections leave the ShelfData defaults.
        ShelfData allData = new ShelfData();
        List<ShelfBook> remoteBookList = new ArrayList<ShelfBook>();

        JSONObject rspData = response.json;
        JSONObject results = rspData == null ? null : rspData.optJSONObject("novel");

        // isVip falls back to -1, so only an explicit 1 marks the popup as VIP.
        int payStatus = -1;

        PayPopupInfo popupInfo;
        if (results != null) {
            JSONObject shelfGet = results.optJSONObject("shelfget");
            if (shelfGet != null) {
                //控制弹框
                popupInfo = new PayPopupInfo();
                payStatus = shelfGet.optInt("isVip", -1);
                popupInfo.isVip = payStatus == 1;

                JSONObject payPopUpConf = shelfGet.optJSONObject("payPopUpConf");
                if (payPopUpConf != null) {
                    // A value of "0" or "1" sets cleanY to false or true. An empty value clears
                    // cleanY. Any other value leaves the PayPopupInfo default.
                    String status = payPopUpConf.optString("isCleanY", "");
                    if (!TextUtils.isEmpty(status)) {
                        if ("0".equalsIgnoreCase(status)) {
                            popupInfo.cleanY = false;
                        } else if ("1".equalsIgnoreCase(status)) {
                            popupInfo.cleanY = true;
                        }
                    } else {
                        popupInfo.cleanY = false;
                    }
                    // The x and y ratios are stored as ints under the popup keys. When cleanY is
                    // true, the stored popup count is also reset to 0.
                    int xRatio = DeviceUtils.parseInt(payPopUpConf.optString("x", ""));
                    int yRatio = DeviceUtils.parseInt(payPopUpConf.optString("y", ""));
                    Preferences preferences = Preferences.get("NOVEL_SP_BOOK_SHELF");
                    if (preferences != null) {
                        preferences.putInt(StatisticsReporter.popupXKey(), xRatio);
                        preferences.putInt(StatisticsReporter.popupYKey(), yRatio);
                    }
                    if (popupInfo.cleanY && preferences != null) {
                        preferences.putInt(StatisticsReporter.popupCountKey(), 0);
                    }
                }
                //弹框信息
                JSONObject payPopUp = shelfGet.optJSONObject("payPopUp");
                // popupInfo is attached to the result only when payPopUp exists. Without it,
                // payPopup is null and the conf settings above reach only the preferences.
                if (payPopUp != null) {
                    popupInfo.buttonText = payPopUp.optString("btnText", "");
                    popupInfo.content = payPopUp.optString("content", "");
                    popupInfo.title = payPopUp.optString("title", "");

                    popupInfo.count = payPopUp.optInt("count", 0);
                    // vipCommand is replaced only by a non-empty vipCmd. An empty one leaves the
                    // default in place.
                    String vipCmd = payPopUp.optString("vipCmd");
                    if (!TextUtils.isEmpty(vipCmd)) {
                        popupInfo.vipCommand = vipCmd;
                    }
                    JSONArray books = payPopUp.optJSONArray("books");
                    if (books != null) {
                        // Only the first three entries are read. Their cover urls go to coverUrl1,
                        // coverUrl2 and coverUrl3 by position, so five books fill indices 0, 1 and
                        // 2. An entry that is not an object throws on the cast and is logged and
                        // skipped.
                        for (int i = 0; i < books.length() && i <= 2; i++) {
                            try {
                                JSONObject book = (JSONObject)books.get(i);
                                if (book != null) {
                                    if (i == 0) {
                                        popupInfo.coverUrl1 = book.optString("cover_url");
                                    } else if (i == 1) {
                                        popupInfo.coverUrl2 = book.optString("cover_url");
                                    } else if (i == 2) {
                                        popupInfo.coverUrl3 = book.optString("cover_url");
                                    } else {
                                        continue;
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.printException(e);
                            }
                        }
                    }
                    allData.payPopup = popupInfo;
                } else {
                    allData.payPopup = null;
                }

                // A non-empty synctime overwrites the stored one. The next request without
                // skipSyncTime then sends it.
                String syncTime = shelfGet.optString("synctime");
                if (!TextUtils.isEmpty(syncTime)) {
                    Preferences preferences = Preferences.get("NOVEL_SP_BOOK_SHELF");
                    preferences.putString(StatisticsReporter.syncTimeKey(), syncTime);
                }

                allData.totalCount = shelfGet.optString("totalCount");
                // Each preset is parsed by BookParser.parsePreset, which is handed the deadline
                // and type maps. A failing entry is logged and skipped. The maps are flushed to
                // DeadlineStore and BookTypeCache after the loop. presetBooks is set only when the
                // array exists, so it can be an empty list.
                JSONArray presetArray = shelfGet.optJSONArray("preset");
                if (presetArray != null) {
                    int length = presetArray.length();
                    LongSparseArray<String> ctSourceMap = new LongSparseArray<String>();
                    LongSparseArray<Long> deadlineMap =
                            new LongSparseArray<Long>();
                    JSONObject presetItem;
                    for (int pos = 0; pos < length; ++pos) {
                        try {
                            presetItem = (JSONObject) presetArray.get(pos);
                            remoteBookList.add(BookParser.parsePreset(presetItem, deadlineMap, ctSourceMap));
                        } catch (Exception e) {
                            LogUtils.printException(e);
                        }
                    }
                    DeadlineStore.getInstance().updateDeadlines(deadlineMap);
                    BookTypeCache.update(ctSourceMap);

                    allData.presetBooks = remoteBookList;
                }

                // Each gid is put through GidUtils.parseGid and turned back into a string. A
                // non-string entry fails the cast and is logged and dropped.
                JSONArray deleteGids = shelfGet.optJSONArray("delete_gids");
                if (deleteGids != null) {
                    List<String> deleteGidsLst = new ArrayList<String>();
                    for (int i = 0; i < deleteGids.length(); i++) {
                        try {
                            deleteGidsLst.add(String.valueOf(GidUtils.parseGid((String) deleteGids.get(i))));
                        } catch (Exception e) {
                            LogUtils.printException(e);
                        }
                    }
                    allData.deletedGids = deleteGidsLst;
                }
            }
        }

        // The result depends on data.items. When it is null, the method returns null, even though
        // the shelfget section above may already have updated preferences and caches.
        List<JSONObject> shelfBooks = data.items;
        if (shelfBooks != null) {
            ShelfBook book;
            List<ShelfBook> shelfBookList = new ArrayList<ShelfBook>();
            LongSparseArray<String> ctSourceMap = new LongSparseArray<String>();
            LongSparseArray<Long> deadlineMap =
                    new LongSparseArray<Long>();
            // The device id is read once and stored in every book built below.
            String fromImei = DeviceUtils.getDeviceId();
            for (JSONObject shelfItem : shelfBooks) {
                book = null;
                if (shelfItem != null) {
                    try {
                        long gid = GidUtils.parseGid(shelfItem.optString("gid"));
                        String author = shelfItem.optString("author");
                        String novelNewChapterName =
                                shelfItem.optString("book_new_chapter_name");
                        long updateTime = DeviceUtils.parseLong(shelfItem.optString(
                                "book_update_time"));
                        String bookName = shelfItem.optString("bookname");
                        String bookType = shelfItem.optString("book_type");
                        String operateStatus = shelfItem.optString("operate_status");
                        long operateTime = shelfItem.optLong("operate_time");
                        String bookStatus = shelfItem.optString("status");
                        String chapterCount = shelfItem.optString("chapter_count");
                        String lastChapterName = shelfItem.optString("last_chapter_index");
                        // content_type falls back to 1 only if parsing throws. Otherwise whatever
                        // DeviceUtils.parseInt returns is kept.
                        int contentType = 1;
                        try {
                            contentType = DeviceUtils.parseInt(shelfItem.optString("content_type"));
                        } catch (Exception localException) {
                            // keep the default content type
                        }
                        String coverUrl = shelfItem.optString("cover_url");
                        String lastChapterId =
                                shelfItem.optString("last_read_chapter_id");
                        String lastReadChapterTitle =
                                shelfItem.optString("last_read_chapter_name");
                        long lastReadTime =
                                DeviceUtils.parseLong(shelfItem.optString("last_read_time"));
                        // Progress stays -1 if parsing chapter_progress throws.
                        float chapterProgress = -1;
                        try {
                            chapterProgress = DeviceUtils.parseFloat(shelfItem.optString("chapter_progress"));
                        } catch (Exception localException) {
                            // keep the default progress
                        }
                        int hasNew = 0;
                        try {
                            hasNew = DeviceUtils.parseInt(shelfItem.optString("should_show_new"));
                        } catch (Exception localException) {
                            // keep the default flag
                        }
                        // temp_free_deadline comes in seconds and is scaled to milliseconds. Zero,
                        // which optLong also returns for a missing field, becomes -1. For example,
                        // 1700 becomes 1700000, while 0 becomes -1.
                        long deadline = shelfItem.optLong("temp_free_deadline");
                        deadline *= 1000;
                        if (deadline == 0) {
                            deadline = -1;
                        }
                        long historyIndex = shelfItem.optLong("last_read_chapter_index");
                        String webParams = shelfItem.optString("web_params", "");
                        // The last read chapter index is turned into progress text by
                        // ChapterProgress.fromIndex. optLong gives 0 when the field is missing.
                        String lastProgressInfo = ChapterProgress.fromIndex(historyIndex);
                        // These map entries are made before the ShelfBook is built. An item that
                        // throws afterwards is dropped but still updates the deadline and type
                        // caches.
                        deadlineMap.put(gid, deadline);
                        bookType = shelfItem.optString("book_type");
                        ctSourceMap.put(gid, bookType);
                        int publicStatus = shelfItem.optInt("public_status", 1);
                        // The modify-time text is built from the public status, which defaults to
                        // 1, together with the status, the chapter count and the last chapter
                        // name.
                        String lastModifyTime = TimeUtils.format(String
                                .valueOf(publicStatus), bookStatus,
                                chapterCount, lastChapterName);
                        // lastReadTime and operateTime arrive in seconds and are multiplied by
                        // 1000 here. updateTime is passed on as parsed.
                        book = new ShelfBook(
                                gid, author, novelNewChapterName, updateTime, bookName,
                                contentType, coverUrl, lastReadTime * 1000, hasNew,
                                fromImei, operateStatus, operateTime * 1000, lastChapterId,
                                chapterProgress, lastProgressInfo, lastModifyTime);
                        // Without web_params, extraInfo holds the last read title, except for
                        // hijack books, where it is left unset. With web_params, that JSON gains
                        // the title and, when present, the chapter id. If web_params does not
                        // parse as JSON, extraInfo falls back to the plain title.
                        if (TextUtils.isEmpty(webParams)) {
                            if (!"hijack".equals(bookType)) {
                                book.extraInfo = lastReadChapterTitle;
                            }
                        } else {
                            try {
                                JSONObject webParamJson = new JSONObject(webParams);
                                webParamJson.put("hijack_current_chapter_title",
                                        lastReadChapterTitle);
                                if (!TextUtils.isEmpty(lastChapterId)) {
                                    webParamJson.put("hijack_chapter_id", lastChapterId);
                                }
                                book.extraInfo = webParamJson.toString();
                            } catch (Exception e) {
                                book.extraInfo = lastReadChapterTitle;
                            }
                        }
                        // Only hijack books with a non-empty last read chapter id get
                        // hijackChapterId.
                        if ("hijack".equals(bookType) && !TextUtils.isEmpty(lastChapterId)) {
                            book.hijackChapterId = lastChapterId;
                        }
                    } catch (Exception e) {
                        // A failure anywhere in building one book logs the message and drops only
                        // that item.
                        LogUtils.log("NovelCloudSyncTask",
                                StringUtils.newBuilder("parse get data error").append(e.getMessage()).toString());
                        book = null;
                    }
                }
                if (book != null) {
                    // Each kept book carries the response tag.
                    book.tag = response.tag;
                    shelfBookList.add(book);
                }
            }
            // 更新 endtime
            DeadlineStore.getInstance().updateDeadlines(deadlineMap);
            // 更新 bookType
            BookTypeCache.update(ctSourceMap);

            allData.books = shelfBookList;
            return allData;
        }
        return null;
    }
}
