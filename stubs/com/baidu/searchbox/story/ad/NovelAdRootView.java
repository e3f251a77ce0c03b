package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import adview.AdViewProcessor;

/**
 * Stand-in for the host app's root view of a reader ad: a RelativeLayout that keeps the processor
 * that fills it.
 */
public class NovelAdRootView extends RelativeLayout {
    public AdViewProcessor processor;

    public NovelAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdViewProcessor(AdViewProcessor processor) {
        this.processor = processor;
    }
}
