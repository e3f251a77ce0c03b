package core;

import chapter.ChapterItem;

import java.util.List;

/**
 * Handed to the host app with ReaderCallback.loadChapter; the host calls it back, on the main
 * thread, with the book's chapters.
 */
public interface ChapterCallback {
    /**
     * Each chapter with its json (holding its "cid"), its ref where it has one, and its text.
     */
    void onChaptersLoaded(List<ChapterItem> chapters);
}
