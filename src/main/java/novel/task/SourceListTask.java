/*
 * Asks the server for alternative sources of a book, given its gid, title and ctsrc, and turns the
 * reply into SourceBook objects. parseResponse reads only the first item. It stores that item's
 * complexlink in complexLink as a side effect and converts each object in its sourceslist array
 * through parse.
 */
package novel.task;

import android.util.Log;

import net.BaseTask;
import net.Param;
import net.ResponseData;
import net.TaskIds;
import net.TaskParser;
import net.TaskResponse;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.SourceBook;

public class SourceListTask extends BaseTask<List<SourceBook>> implements TaskParser {

    public final long gid;
    public final String ctSource;
    /**
     * parseResponse sets this field. It is an empty string when the first item has no complexlink,
     * and it is left unchanged when parsing returns early.
     */
    public String complexLink;
    public final String title;

    public SourceListTask(long gid, String title, String ctSource) {
        super("changesrc", TaskIds.CHANGE_SOURCE);
        this.gid = gid;
        this.title = title;
        this.ctSource = ctSource;
    }

    @Override
    public TaskParser<List<SourceBook>> getParser() {
        return this;
    }

    @Override
    public List<Param<?>> buildParams() {
        List<Param<?>> list = new ArrayList<Param<?>>(1);
        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            object.put("title", title);
            object.put("ctsrc", ctSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            StringUtils.logJson(object, StringUtils.newBuilder("post data: "), "NovelSourceListTask");
        }
        list.add(new Param<String>("data", object.toString()));
        return list;
    }

    @Override
    public Object parseResponse(TaskResponse response, ResponseData data) {
        if (data == null || response == null) {
            return null;
        }

        // The list stays null when sourceslist is missing. Callers therefore get null for a
        // missing array but an empty list for an array with no usable entries.
        List<SourceBook> sourceList = null;

        List<JSONObject> results = data.items;
        // The first object carries complexlink and sourceslist; null when the list is missing or
        // empty.
        if (results == null || results.isEmpty()) {
            return null;
        }
        JSONObject changeSource = results.get(0);
        complexLink = changeSource.optString("complexlink");
        JSONArray sourceArray = changeSource.optJSONArray("sourceslist");
        List<JSONObject> sourceListResult = null;
        if (sourceArray != null) {
            sourceListResult = new ArrayList<JSONObject>();
            int length = sourceArray.length();
            for (int pos = 0; pos < length; ++pos) {
                // optJSONObject returns null for entries that are not objects, so those entries
                // are skipped here.
                JSONObject item = sourceArray.optJSONObject(pos);
                if (item != null) {
                    sourceListResult.add(item);
                }
            }
        }

        if (sourceListResult != null) {
            sourceList = new ArrayList<SourceBook>();
            for (JSONObject item : sourceListResult) {
                SourceBook book = SourceListTask.parse(item);
                // Entries that parse rejects come back as null and are left out.
                if (book != null) {
                    if (DEBUG) {
                        Log.d("NovelSourceListTask", book.toString());
                    }
                    sourceList.add(book);
                }
            }
        }

        return sourceList;
    }

    private static SourceBook parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // getLong and getString throw when gid, title or ctsrc is missing or has the wrong type.
        // The exception is printed and null is returned, so the entry is dropped. bookname is
        // optional and is passed as null when absent.
        SourceBook book = null;
        try {
            book = new SourceBook(obj.getLong("gid"), obj.getString("title"), obj.getString("ctsrc"));
            //原始书名注入
            book.setBookName(obj.optString("bookname", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return book;
    }
}
