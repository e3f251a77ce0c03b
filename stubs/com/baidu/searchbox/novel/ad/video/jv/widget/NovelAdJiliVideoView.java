package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import event.EventCenter;

/**
 * Stand-in for the host app's reward ("jili") video view: it covers the window while the reward
 * video runs (DURATION ms), then closes and posts b_2 on the app's EventCenter; a tap closes it
 * early and posts a_2.
 */
public class NovelAdJiliVideoView extends View {
    public static final long DURATION = 15000;

    /** The reward video was closed before its end. */
    public static class a_2 {
    }

    /** The reward video ran to its end. */
    public static class b_2 {
    }

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            close(new b_2());
        }
    };

    public NovelAdJiliVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close(new a_2());
            }
        });
    }

    public void play(ViewGroup window) {
        window.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        postDelayed(end, DURATION);
    }

    private void close(Object event) {
        removeCallbacks(end);
        ((ViewGroup) getParent()).removeView(this);
        EventCenter.getInstance().post(event);
    }
}
