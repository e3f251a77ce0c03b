package com.baidu.searchbox.novel.ad.inner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the host app's reward ("jili") text of a reader ad: m sets the text, l the click
 * listener; both return the view for chaining.
 */
public class NovelAdInnerJiliTextView extends TextView {
    public NovelAdInnerJiliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerJiliTextView m(String text) {
        setText(text);
        return this;
    }

    public NovelAdInnerJiliTextView l(OnClickListener listener) {
        setOnClickListener(listener);
        return this;
    }
}
