/*
 * Uploads the local shelf, as gids with reading progress, and returns the server's view as a
 * ShelfData. buildParams sends either a gid list with a progress map, or delall=1 when there are
 * no items, plus need_preset and fromaction when set. parseResponse parses presets from
 * novel.syncshelf and shelf books from data.items, both through BookParser.parseBook.
 */
package novel.task;

import android.text.TextUtils;
import android.util.Log;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncShelfTask extends BaseTask<ShelfData> implements TaskParser {
    public final List<ShelfItem> bookItems;
    public boolean needPreset;
    public String fromAction;

    public SyncShelfTask(List<ShelfItem> bookItems, boolean needPreset, String fromAction) {
        super("syncshelf", TaskIds.SYNC_SHELF);
        this.bookItems = bookItems;
        this.needPreset = needPreset;
        this.fromAction = fromAction;
    }

    @Override
    public TaskParser<ShelfData> getParser() {
        return this;
    }

    @Override
    public List<Param<?>> buildParams() {
        List<Param<?>> list = new ArrayList<Param<?>>(1);
        String postData = "";
        try {
            JSONObject object = new JSONObject();
            if (bookItems != null && !bookItems.isEmpty()) {
                StringBuilder gids = new StringBuilder();
                JSONObject progress = new JSONObject();
                // Gids are joined with '_'. For example, items with gids "12" and "34" give
                // "12_34" once the trailing separator is removed. An item with an empty gid is
                // skipped entirely and gets no progress entry.
                for (ShelfItem item : bookItems) {
                    String key = item.gid;
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    gids.append(key);
                    gids.append('_');
                    // Each progress entry is a two-element array holding the chapter id and then
                    // the index string, keyed by gid.
                    JSONArray bookProgress = new JSONArray();
                    bookProgress.put(item.chapterId);
                    String index = "0";
                    if (!TextUtils.isEmpty(item.progressInfo)) {
                        // the index sits between the first ':' and the first '_'
                        int start = item.progressInfo.indexOf(":") + 1;
                        int end = item.progressInfo.indexOf("_");
                        if (start > 0 && end >=0 && start <= end) {
                            index = item.progressInfo.substring(start, end);
                            try {
                                // The parse only checks that the text is an integer. The string
                                // itself is what gets sent, and anything that is not an integer
                                // falls back to "0".
                                Integer.parseInt(index);
                            } catch (NumberFormatException e) {
                                index = "0";
                            }
                        }
                    }
                    bookProgress.put(index);
                    progress.put(key, bookProgress);
                }
                // This drops the trailing '_'. If every gid was empty, an empty gids string and an
                // empty progress object are sent instead of delall.
                if (gids.length() > 0) {
                    gids.deleteCharAt(gids.length() - 1);
                }
                object.put("gids", gids.toString());
                object.put("progress", progress);
            } else {
                object.put("delall", 1);
            }
            if (needPreset) {
                // Here need_preset is a JSON boolean, and it is added only when true. ShelfGetTask
                // sends 1 or 0 instead.
                object.put("need_preset", true);
            }
            if (!TextUtils.isEmpty(fromAction)) {
                object.put("fromaction", fromAction);
            }
            postData = object.toString();
        } catch (JSONException e) {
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
        ShelfData result = new ShelfData();
        List<ShelfBook> remoteBookList = new ArrayList<ShelfBook>();
        JSONObject rspData = response.json;
        JSONObject novelData = rspData == null ? null : rspData.optJSONObject("novel");
        if (novelData != null) {
            JSONObject syncshelf = novelData.optJSONObject("syncshelf");
            if (syncshelf != null) {
                JSONArray presetArray = syncshelf.optJSONArray("preset");
                if (presetArray != null) {
                    int length = presetArray.length();
                    JSONObject presetItem;
                    for (int pos = 0; pos < length; ++pos) {
                        // Entries that are not objects, or that make parseBook throw, are logged
                        // and skipped.
                        try {
                            presetItem = (JSONObject) presetArray.get(pos);
                            remoteBookList.add(BookParser.parseBook(presetItem));
                        } catch (Exception e) {
                            LogUtils.printException(e);
                        }
                    }
                    result.presetBooks = remoteBookList;
                }
            }
        }
        // The result exists only when data.items is non-null. Otherwise null is returned, even if
        // presets were parsed.
        List<JSONObject> shelfBooks = data.items;
        if (shelfBooks != null) {
            List<ShelfBook> shelfBookList = new ArrayList<ShelfBook>();
            for (JSONObject item : shelfBooks) {
                ShelfBook book = BookParser.parseBook(item);
                // Items that parseBook returns as null are dropped. Kept books are tagged with the
                // response tag.
                if (book != null) {
                    if (DEBUG) {
                        Log.d("NovelFollowTask", book.toString());
                    }
                    book.tag = response.tag;
                    shelfBookList.add(book);
                }
            }
            result.books = shelfBookList;
            return result;
        }
        return null;
    }
}
