/*
 * Builds the JSON body for an ad request once, in the constructor, from device, network, reading,
 * location and strategy details. buildParams then sends that body as the single data parameter.
 * Item parsing is handed to an AdParser set as itemParser, with autoParse turned off and getParser
 * returning null.
 */
package novel.task;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppInfo;
import common.DeviceUtils;
import core.NovelRuntime;
import env.AdParams;
import model.AdInfo;
import net.BaseTask;
import net.Param;
import net.TaskIds;
import net.TaskParser;
import reader.ReaderState;

public class PiratedAdTask extends BaseTask<AdInfo> {
    public String requestBody;

    public PiratedAdTask() {
        super("piratedad", TaskIds.PIRATED_AD);
        itemParser = new AdParser();
        autoParse = false;
        // The body starts empty, so buildParams sends an empty data string if building the JSON
        // throws.
        requestBody = "";
        try {
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", AdParams.getOsVersion());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", AdParams.getUdid());
            device.put("screen_size", AdParams.getScreenSize());
            device.put("app_version", AppInfo.getVersion());

            JSONObject root = new JSONObject();
            root.put("device", device);
            root.put("network", AdParams.getNetwork());

            JSONObject novel = new JSONObject();
            // The novel section has its own try. A failure there still puts the partly filled
            // novel object into the body rather than losing location and strategy.
            try {
                novel.put("gid", String.valueOf(DeviceUtils.getCurrentGid()));
                novel.put("fromaction", ReaderState.getFromAction());
                novel.put("query", ReaderState.query);
                novel.put("is_tts", "1");
                AdParams.appendNovelInfo(novel);
                // The stored query is cleared only after it has been copied. The next ad task
                // built sends an empty query unless the query is set again.
                ReaderState.query = "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            root.put("novel", novel);
            root.put("location", NovelRuntime.getInstance().getLocation());
            root.put("strategy", AdParams.getStrategy(AdParams.getStrategyConfig()));
            requestBody = root.toString();
        } catch (JSONException e) {
            // the request body stays empty
        }
    }

    @Override
    public TaskParser<AdInfo> getParser() {
        return null;
    }

    @Override
    public List<Param<?>> buildParams() {
        List<Param<?>> list = new ArrayList<Param<?>>(1);
        // The body is read from the field here, so a later change to requestBody changes what is
        // sent.
        list.add(new Param<String>("data", requestBody));
        return list;
    }
}
