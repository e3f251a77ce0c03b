/*
 * Requests banner ad data for a gid string and returns the first item of the parsed reply. The
 * base banner data is captured once, at construction. The trace log is read each time parameters
 * are built and is added only when it is non-empty.
 */
package novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import common.DeviceUtils;
import env.AdParams;
import net.BaseTask;
import net.Param;
import net.ResponseData;
import net.TaskIds;
import net.TaskParser;
import net.TaskResponse;

public class PiratedBannerTask extends BaseTask<JSONObject> implements TaskParser {
    public String baseData;
    public String gids;

    public PiratedBannerTask(String gids) {
        super("piratedbaradbanner", TaskIds.PIRATED_BAR_AD_BANNER);
        this.gids = gids;
        this.baseData = AdParams.getBannerData();
    }

    @Override
    public TaskParser<JSONObject> getParser() {
        return this;
    }

    @Override
    public List<Param<?>> buildParams() {
        List<Param<?>> list = new ArrayList<Param<?>>(2);
        list.add(new Param<String>("data", this.baseData));
        list.add(new Param<String>("gids", this.gids));
        // The trace log is fetched twice, once for the check and once for the value.
        if (!TextUtils.isEmpty(DeviceUtils.getTraceLog())) {
            list.add(new Param<String>("trace_log", DeviceUtils.getTraceLog()));
        }
        return list;
    }

    @Override
    public Object parseResponse(TaskResponse response, ResponseData data) {
        // Null data, a null response, or a missing or empty item list all give null. Items after
        // the first are ignored.
        if (data == null || response == null) {
            return null;
        }
        List<JSONObject> result = data.items;
        if (result != null) {
            if (result.size() > 0) {
                return result.get(0);
            }
        }
        return null;
    }
}
