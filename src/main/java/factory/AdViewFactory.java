/*
 * Builds the image view for an ad item, gives the statistics page source and empties ad
 * containers. createAdView shows only the item's first image, adds a click handler that opens the
 * ad's url, and sets alpha to 0.5 or 1.
 */
package factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import addata.AdInfo;
import aditem.AdItem;
import base.AppRuntime;
import core.DeviceUtils;

public final class AdViewFactory {
    private AdViewFactory() {
    }

    /**
     * An image view of the item's first image; a clickable one opens the ad's url, a dimmed one is
     * drawn at half alpha.
     */
    public static View createAdView(boolean clickable, boolean dimmed, AdItem item) {
        Context context = AppRuntime.getAppContext();
        NovelContainerImageView view = new NovelContainerImageView(context, null);
        // Needs item.info.adInfo to be non-null.
        final AdInfo ad = item.info.adInfo;
        // With no images the view is returned without an image set.
        if (ad.images != null && !ad.images.isEmpty()) {
            view.setImageURI(ad.images.get(0));
        }
        if (clickable) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtils.openScheme(v.getContext(), ad.clickUrl);
                }
            });
        }
        // A dimmed view is drawn at 0.5 alpha and any other at full alpha.
        view.setAlpha(dimmed ? 0.5f : 1f);
        return view;
    }

    public static String getPageSource(boolean inReader) {
        // Gives "novel_reader" inside the reader and "novel" elsewhere.
        return inReader ? "novel_reader" : "novel";
    }

    public static void removeAdViews(ViewGroup container) {
        // A null container is ignored.
        if (container != null) {
            container.removeAllViews();
        }
    }
}
