package org.geometerplus.android.fbreader;

import app.reader.ReaderManager;

import engine.activity.ReaderActivity;

/**
 * Stand-in for the reading engine's reader activity: r2 tells whether it is visible, l2
 * finishes it, m2 redraws the page, D0 goes to the end of the last chapter.
 */
public class FBReader extends ReaderActivity {
    public boolean r2() {
        return !host.paused && !isFinishing();
    }

    public void l2() {
        finish();
    }

    public void m2() {
        widget.invalidate();
    }

    public void D0() {
        chapter.ChapterIndex index = host.getBookData().chapterIndex;
        if (index != null && index.chapters != null && !index.chapters.items.isEmpty()) {
            ReaderManager.sInstance.setProgress(index.chapters.items.size() - 1, 1f);
        }
    }
}
