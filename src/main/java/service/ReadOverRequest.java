/*
 * Reports a finished book; buildParams packs the gid, chapter id and index, title, from and extra
 * info into one JSON string under the form field data, and send stores the extra info, then runs
 * the task through BaseTask.execute and only logs the outcome.
 */
package service;

import net.BaseTask;
import net.Param;
import net.TaskCallback;
import net.TaskIds;
import net.TaskParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtils;

/**
 * Reports a finished book to the novel API server.
 */
public class ReadOverRequest extends BaseTask<Object> {
    public final String gid;
    public final String cid;
    public final long chapterIndex;
    public final String title;
    public final String from;
    public String extraInfo;

    public ReadOverRequest(String gid, String cid, long chapterIndex, String title, String from) {
        super("readover", TaskIds.READ_OVER);
        this.gid = gid;
        this.cid = cid;
        this.chapterIndex = chapterIndex;
        this.title = title;
        this.from = from;
    }

    @Override
    public TaskParser<Object> getParser() {
        // With no parser and autoParse on, BaseTask.parse hands back the answer's items list, or
        // null, and send's callback ignores it either way.
        return null;
    }

    @Override
    public List<Param<?>> buildParams() {
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null title, from or extraInfo
            // is left out of the JSON.
            object.put("gid", gid).put("cid", cid).put("chapter_index", chapterIndex)
                    .put("title", title).put("from", from).put("extra_info", extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<Param<?>> list = new ArrayList<Param<?>>(1);
        list.add(new Param<String>("data", object.toString()));
        return list;
    }

    public void send(String extraInfo) {
        // Set before execute, because buildParams runs later on the executor thread and reads this
        // field.
        this.extraInfo = extraInfo;
        execute(new TaskCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.d("ReadOverRequest", "readover sent");
            }

            @Override
            public void onFail() {
                LogUtils.d("ReadOverRequest", "readover failed");
            }
        });
    }
}
