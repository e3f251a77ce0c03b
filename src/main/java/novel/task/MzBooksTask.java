/*
 * Requests a book link for an app id and takes the url from the reply's novel object. The
 * constructor signs a timestamped parameter set and builds it into requestUrl as a query string.
 * buildParams builds the same set again, with a fresh timestamp on every call. getParser returns
 * the task itself, so parseResponse handles the reply.
 */
package novel.task;

import model.UrlResult;
import net.BaseTask;
import net.Param;
import net.ResponseData;
import net.SignUtils;
import net.TaskParser;
import net.TaskResponse;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MzBooksTask extends BaseTask<UrlResult> implements TaskParser {
    public String appId;

    public MzBooksTask(String appId) {
        super("", 1524);
        this.appId = appId;
        StringBuilder url = new StringBuilder(server + "/novelopenapi/tool/getmzbooks?");
        // The value is seconds since the epoch, cast to int. The same ts feeds both the time
        // parameter and the text that is digested for the sign.
        int ts = (int) (System.currentTimeMillis() / 1000);
        List<Param<?>> list = new ArrayList<Param<?>>(1);
        list.add(new Param<String>("app_code", "YOUR_APP_CODE"));
        list.add(new Param<String>("time", StringUtils.concat(ts, "")));
        // The sign digests the app code, the timestamp and the secret, concatenated in that order.
        // Changing the order or the timestamp changes the digest.
        StringBuilder rawSign = new StringBuilder();
        rawSign.append("YOUR_APP_CODE");
        rawSign.append(StringUtils.concat(ts, ""));
        rawSign.append("YOUR_SIGN_SECRET");
        list.add(new Param<String>("sign", SignUtils.digest(rawSign.toString().getBytes(),
                false)));
        list.add(new Param<String>("union_appsid", appId));

        // Joins the parameters as name=value pairs separated by '&', with none before the first
        // pair. Each value is appended exactly as value() returns it.
        boolean first = true;

        for (Param<?> param : list) {
            if (!first) {
                url.append("&");
            } else {
                first = false;
            }
            url.append(param.name).append("=").append(param.value());
        }

        this.requestUrl = url.toString();
    }

    @Override
    public List<Param<?>> buildParams() {
        // A new timestamp is taken here, so these parameters can differ in time and sign from the
        // ones already placed in requestUrl.
        int ts = (int) (System.currentTimeMillis() / 1000);
        List<Param<?>> list = new ArrayList<Param<?>>(1);
        list.add(new Param<String>("app_code", "YOUR_APP_CODE"));
        list.add(new Param<String>("time", StringUtils.concat(ts, "")));
        StringBuilder rawSign = new StringBuilder();
        rawSign.append("YOUR_APP_CODE");
        rawSign.append(StringUtils.concat(ts, ""));
        rawSign.append("YOUR_SIGN_SECRET");
        list.add(new Param<String>("sign", SignUtils.digest(rawSign.toString().getBytes(),
                false)));
        list.add(new Param<String>("union_appsid", appId));
        return list;
    }

    @Override
    public TaskParser<UrlResult> getParser() {
        return this;
    }

    @Override
    public Object parseResponse(TaskResponse response, ResponseData data) {
        // A null response, or a response without JSON, gives null. A JSON reply without a novel
        // object still gives a UrlResult whose url stays at its default.
        if (response != null) {
            JSONObject rspData = response.json;
            if (rspData == null) {
                return null;
            }

            UrlResult info = new UrlResult();
            JSONObject novelData = rspData.optJSONObject("novel");
            if (novelData != null) {
                info.url = novelData.optString("url");
            }

            return info;
        }
        return null;
    }
}
