/*
 * Serves JSON over the JDK's HTTP server on the loopback address at a port the system picks,
 * reading novel_server.json from a path relative to the working directory when built and serving
 * until stop. handle merges the query and form body into one parameter map, takes the action from
 * the "action" parameter or from a path ending in /getmzbooks, and passes it to the synchronized
 * answer, which wraps each reply with errno 0, the action as tag and a "novel" object. State is
 * shared across calls: syncshelf replaces the shelf and adds the gids it dropped to the deleted
 * list, which shelfget then reports along with the last sync time. An unknown action, or a JSON
 * error while answering, gets a 404 with an empty body.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the novel API server, on the JDK's HTTP server at a free local port. Each action
 * is answered from what it was sent and what the server holds: syncshelf stores the shelf,
 * shelfget returns it with its sync time, username keeps the name, readover keeps the
 * reports, getmzbooks gives a reading
 * url for the app sid; the book catalog, presets, sources, pay popup, the ads by the open book's
 * gid and the banners by the sent gids ("_"-joined) come from novel_server.json beside this file.
 */
public final class NovelServer implements HttpHandler {
    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, JSONObject> shelf = new LinkedHashMap<String, JSONObject>();
    private final List<String> deletedGids = new ArrayList<String>();
    private String syncTime = "";
    private String userName = "";
    /** What each readover request sent, in order. */
    public final List<JSONObject> readOvers = new ArrayList<JSONObject>();

    public NovelServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(
                new File("stubs/server/novel_server.json").toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
        http.start();
    }

    /** The address to point BaseTask.server at. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        JSONObject answer;
        try {
            String action = exchange.getRequestURI().getPath().endsWith("/getmzbooks")
                    ? "getmzbooks" : params.get("action");
            answer = answer(action, params);
        } catch (JSONException e) {
            answer = null;
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<String, String>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Null for what the server does not know, which it answers with 404. */
    private synchronized JSONObject answer(String action, Map<String, String> params) throws JSONException {
        String sent = params.get("data");
        JSONObject request = sent == null || !sent.startsWith("{") ? new JSONObject() : new JSONObject(sent);
        JSONObject novel = new JSONObject();
        JSONObject answer = new JSONObject().put("errno", 0).put("tag", action).put("novel", novel);
        if ("syncshelf".equals(action)) {
            Map<String, JSONObject> old = new LinkedHashMap<String, JSONObject>(shelf);
            shelf.clear();
            JSONObject progress = request.optJSONObject("progress");
            for (String gid : request.optString("gids").split("_")) {
                JSONArray read = progress == null ? null : progress.optJSONArray(gid);
                if (!gid.isEmpty() && read != null) {
                    shelf.put(gid, book(gid).put("last_read_chapter_id", read.getString(0))
                            .put("last_read_chapter_index", read.getString(1))
                            .put("operate_time", System.currentTimeMillis() / 1000));
                    old.remove(gid);
                }
            }
            deletedGids.addAll(old.keySet());
            deletedGids.removeAll(shelf.keySet());
            syncTime = String.valueOf(System.currentTimeMillis());
            JSONObject syncshelf = new JSONObject();
            if (request.optBoolean("need_preset")) {
                syncshelf.put("preset", presets());
            }
            novel.put("syncshelf", syncshelf);
            return answer.put("items", new JSONArray(shelf.values()));
        } else if ("shelfget".equals(action)) {
            JSONObject shelfget = new JSONObject(data.getJSONObject("shelfget").toString())
                    .put("synctime", syncTime).put("totalCount", String.valueOf(shelf.size()))
                    .put("delete_gids", new JSONArray(deletedGids));
            if (request.optInt("need_preset") == 1) {
                shelfget.put("preset", presets());
            }
            novel.put("shelfget", shelfget);
            return answer.put("items", new JSONArray(shelf.values()));
        } else if ("username".equals(action)) {
            if (!request.optString("uname").isEmpty()) {
                userName = request.getString("uname");
            }
            return answer.put("items", new JSONArray().put(new JSONObject().put("name", userName).put("errcode", 0)));
        } else if ("changesrc".equals(action)) {
            JSONObject sources = data.getJSONObject("sources").optJSONObject(request.optString("gid"));
            if (sources == null) {
                return null;
            }
            JSONArray others = new JSONArray();
            JSONArray all = sources.getJSONArray("sourceslist");
            for (int i = 0; i < all.length(); i++) {
                if (!all.getJSONObject(i).optString("ctsrc").equals(request.optString("ctsrc"))) {
                    others.put(all.getJSONObject(i));
                }
            }
            return answer.put("items", new JSONArray().put(new JSONObject()
                    .put("complexlink", sources.getString("complexlink")).put("sourceslist", others)));
        } else if ("piratedad".equals(action)) {
            JSONObject book = request.optJSONObject("novel");
            return answer.put("items", held(action, book == null ? null : book.optString("gid")));
        } else if ("piratedbaradbanner".equals(action)) {
            JSONArray banners = new JSONArray();
            for (String gid : String.valueOf(params.get("gids")).split("_")) {
                JSONArray held = held(action, gid);
                for (int i = 0; i < held.length(); i++) {
                    banners.put(held.get(i));
                }
            }
            return answer.put("items", banners);
        } else if ("readover".equals(action)) {
            readOvers.add(request);
            return answer;
        } else if ("getmzbooks".equals(action)) {
            novel.put("url", url() + "/read?appsid=" + params.get("union_appsid"));
            return answer;
        }
        return null;
    }

    private JSONObject book(String gid) throws JSONException {
        JSONObject book = data.getJSONObject("books").optJSONObject(gid);
        return book == null ? new JSONObject().put("gid", gid) : new JSONObject(book.toString());
    }

    /** What novel_server.json keeps under section for key; nothing for a key it does not hold. */
    private JSONArray held(String section, String key) throws JSONException {
        JSONArray items = key == null ? null : data.getJSONObject(section).optJSONArray(key);
        return items == null ? new JSONArray() : items;
    }

    private JSONArray presets() throws JSONException {
        JSONArray presets = new JSONArray();
        JSONArray gids = data.getJSONArray("preset");
        for (int i = 0; i < gids.length(); i++) {
            presets.put(book(gids.getString(i)));
        }
        return presets;
    }
}
