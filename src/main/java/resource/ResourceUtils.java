package resource;

import android.content.res.Resources;

import com.example.novelaarmerge.R;

import base.AppRuntime;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * Ads show only where the app holds the ad layouts.
     */
    public static boolean isAdSupported() {
        try {
            AppRuntime.getAppContext().getResources().getResourceName(R.layout.novel_view_ad_inner_large_video);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
