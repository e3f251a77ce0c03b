/*
 * The open reader as ReaderManager drives it. It covers settings such as scroll animation,
 * padding, font size and style, and state queries such as ready, opened, paused, busy, fullscreen
 * and night mode. It also handles touch and key input and binds views and click actions.
 */
package core;

import android.view.MotionEvent;
import android.view.View;

import config.ScrollAnimation;

/**
 * The open reader, as ReaderManager drives it; instance is the one open now.
 */
public abstract class ReaderHost {
    /**
     * ReaderActivity sets this on resume. On destroy it clears it only while the field still
     * points to its own host, so an older activity going away cannot clear a newer reader.
     */
    public static ReaderHost instance;

    public abstract void setScrollAnimation(ScrollAnimation animation);

    public abstract ScrollAnimation getScrollAnimation();

    public abstract void setPadding(int left, int top);

    public abstract int getCurrentPage();

    public abstract boolean isReaderBusy();

    public abstract boolean isKeyEnabled(int keyCode, boolean longPress);

    public abstract boolean isReady();

    public abstract String getReaderText();

    public abstract String getStringValue(String key);

    public abstract boolean isOpened();

    public abstract void release();

    public abstract boolean isPaused();

    public abstract String getBookId();

    public abstract int getBrightness();

    public abstract void bindView(View view, String url);

    public abstract void logMessage(String tag, String msg);

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void setAutoScroll(boolean enable);

    public abstract void bindClickListener(View view, String action);

    public abstract boolean isFullscreen();

    public abstract boolean isAutoScroll();

    public abstract void setReaderStyle(int style);

    public abstract boolean isNightMode();

    public abstract void setFontSize(int fontSize);
}
