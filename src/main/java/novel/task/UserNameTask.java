/*
 * Sends a user name to the server and reads back the name and error code it returns. buildParams
 * posts the name as uname inside the data parameter. parseResponse reads only the first item of
 * the reply.
 */
package novel.task;

import core.NovelRuntime;
import model.UserNameResult;
import net.BaseTask;
import net.Param;
import net.ResponseData;
import net.TaskIds;
import net.TaskParser;
import net.TaskResponse;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameTask extends BaseTask<UserNameResult> implements TaskParser {
    public static final boolean DEBUG = NovelRuntime.DEBUG;
    public String userName;

    public UserNameTask() {
        super("username", TaskIds.USER_NAME);
    }

    @Override
    public TaskParser<UserNameResult> getParser() {
        return this;
    }

    @Override
    public List<Param<?>> buildParams() {
        List<Param<?>> list = new ArrayList<Param<?>>(1);
        JSONObject object = new JSONObject();
        try {
            // Replacing null here also writes back to the field, so userName reads as empty rather
            // than null after the first build.
            if (userName == null) {
                userName = "";
            }
            object.put("uname", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // In debug builds the outgoing JSON is logged before it is added.
        if (DEBUG) {
            StringUtils.logJson(object, StringUtils.newBuilder("post data: "), "NovelUserNameTask");
        }

        list.add(new Param<String>("data", object.toString()));
        return list;
    }

    @Override
    public Object parseResponse(TaskResponse response, ResponseData data) {
        if (data == null || response == null) {
            return null;
        }

        UserNameResult info = null;
        List<JSONObject> dataList = data.items;
        // A missing or empty item list, or a null first item, gives null. Otherwise name and
        // errcode fall back to an empty string and 0 when they are absent.
        if (dataList != null && dataList.size() > 0) {
            JSONObject item = dataList.get(0);
            if (item != null) {
                info = new UserNameResult();
                String uname = item.optString("name");
                int err = item.optInt("errcode");
                info.name = uname;
                info.errorCode = err;
            }
        }
        return info;
    }
}
