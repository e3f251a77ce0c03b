package env;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import app.AppInfo;
import app.reader.ReaderManager;
import common.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the pirated-page ad requests tell the server about the device, the book and the ad strategy.
 */
public final class AdParams {
    /**
     * The ad strategy settings (a json object) handed down by the host; "" for none.
     */
    public static String strategyConfig = "";

    private AdParams() {
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUdid() {
        return DeviceUtils.getDeviceId();
    }

    public static JSONObject getScreenSize() throws JSONException {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new JSONObject().put("width", metrics.widthPixels).put("height", metrics.heightPixels);
    }

    /**
     * The active network's type name ("WIFI", "MOBILE"), "" when offline.
     */
    public static JSONObject getNetwork() throws JSONException {
        ConnectivityManager manager = (ConnectivityManager) ReaderManager.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return new JSONObject().put("type", info == null ? "" : info.getTypeName());
    }

    /**
     * Adds the open book's type and url; nothing while no reader is open.
     */
    public static void appendNovelInfo(JSONObject novel) throws JSONException {
        JSONObject book = ReaderManager.sInstance.getBookInfoJson();
        if (book != null) {
            novel.put("type", book.opt("type")).put("url", book.opt("url"));
        }
    }

    public static String getStrategyConfig() {
        return strategyConfig;
    }

    public static JSONObject getStrategy(String config) {
        try {
            return new JSONObject(config);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * The banner request's data: the device fields of the pirated-page ad request.
     */
    public static String getBannerData() {
        try {
            return new JSONObject().put("os_version", getOsVersion()).put("udid", getUdid())
                    .put("screen_size", getScreenSize()).put("app_version", AppInfo.getVersion())
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
