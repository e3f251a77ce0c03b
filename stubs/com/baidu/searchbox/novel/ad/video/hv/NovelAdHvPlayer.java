package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * Stand-in for the host app's player of large (horizontal) video ads: plays a url in a VideoView
 * that it moves into the container it is given; E() stops it.
 */
public class NovelAdHvPlayer {
    public final VideoView videoView;

    public NovelAdHvPlayer(Context context) {
        videoView = new VideoView(context);
    }

    public void play(ViewGroup container, String url, boolean start) {
        if (videoView.getParent() != container) {
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            container.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        videoView.setVideoPath(url);
        if (start) {
            videoView.start();
        }
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.start();
    }

    public void E() {
        videoView.stopPlayback();
    }
}
