package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;

/**
 * Stand-in for the host app's player of vertical video ads; it plays as the large-video player does.
 */
public class NovelAdVvPlayer extends NovelAdHvPlayer {
    public NovelAdVvPlayer(Context context) {
        super(context);
    }
}
