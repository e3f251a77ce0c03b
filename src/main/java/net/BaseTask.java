package net;

import core.NovelRuntime;
import logging.LogUtils;
import novel.task.ItemParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the novel API server: the task's params go to its action's url (or to requestUrl
 * where the task sets one) as a form post, and the answer comes back through a TaskCallback.
 */
public abstract class BaseTask<T> {
    public static final boolean DEBUG = NovelRuntime.DEBUG;
    /**
     * The novel API server's address, the one setting every task's url starts from.
     */
    public static String server = "https://novelapi.example";
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public final String action;
    public final int taskId;
    public String requestUrl;
    public ItemParser itemParser;
    public boolean autoParse = true;

    public BaseTask(String action, int taskId) {
        this.action = action;
        this.taskId = taskId;
    }

    public abstract TaskParser<T> getParser();

    public abstract List<Param<?>> buildParams();

    /**
     * Sends the params off the calling thread. The callback gets onSuccess with the parsed result
     * (which may be null), or onFail when the request, the answer or its parse fails.
     */
    public void execute(final TaskCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = parse(post());
                } catch (Exception e) {
                    LogUtils.printException(e);
                    callback.onFail();
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    private String post() throws IOException {
        String url = requestUrl != null ? requestUrl : server + "/novelapi?action=" + action;
        StringBuilder form = new StringBuilder();
        for (Param<?> param : buildParams()) {
            Object value = param.value();
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.name, "UTF-8"))
                    .append('=').append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Parses an answer: its root object is the response's json, "tag" its tag and "items" the
     * items list. Goes through the task's TaskParser; without one, the items are handed on as
     * they are, or, when autoParse is off, as itemParser builds them one by one.
     */
    public Object parse(String answer) throws JSONException {
        TaskResponse response = new TaskResponse();
        response.json = new JSONObject(answer);
        response.tag = response.json.optString("tag");
        ResponseData data = new ResponseData();
        JSONArray items = response.json.optJSONArray("items");
        if (items != null) {
            data.items = new ArrayList<JSONObject>();
            for (int i = 0; i < items.length(); i++) {
                data.items.add(items.optJSONObject(i));
            }
        }
        TaskParser<T> parser = getParser();
        if (parser != null) {
            return parser.parseResponse(response, data);
        }
        if (autoParse || data.items == null) {
            return data.items;
        }
        List<Object> result = new ArrayList<Object>();
        for (JSONObject item : data.items) {
            Object parsed = itemParser.parseItem(item);
            if (parsed != null) {
                result.add(parsed);
            }
        }
        return result;
    }
}
