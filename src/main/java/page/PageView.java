package page;

import chapter.ChapterIndex;

import core.RewardManager;

import engine.host.ReaderHostImpl;

import progress.ProgressType;

import reader.ad.host.AdPageState;

/**
 * The page the reader shows: a chapter and a position in it.
 */
public class PageView {
    public int pageIndex;
    public String range = "";
    private final ReaderHostImpl host;

    public PageView(ReaderHostImpl host) {
        this.host = host;
    }

    /**
     * Shows the page in the widget and keys the ad view's pv on it; moving to another chapter
     * uses one chapter of a chapter reward.
     */
    public void updatePage(int pageIndex, String range) {
        if (pageIndex != this.pageIndex) {
            RewardManager.getInstance().countChapter();
        }
        this.pageIndex = pageIndex;
        this.range = range;
        host.progressTracker.setProgress(ProgressType.current, pageIndex);
        ChapterIndex index = host.getBookData().chapterIndex;
        host.getView().showPage(index == null ? null : index.itemAt(pageIndex), range);
        AdPageState.getInstance().pageKey = host.getBookId() + ":" + pageIndex + ":" + range;
    }
}
