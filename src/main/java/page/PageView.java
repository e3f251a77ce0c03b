package page;

import progress.ProgressType;

/**
 * The page the reader shows: a chapter and a position in it.
 */
public class PageView {
    public int pageIndex;
    public String range = "";
    private final ProgressTracker tracker;

    public PageView(ProgressTracker tracker) {
        this.tracker = tracker;
    }

    public void updatePage(int pageIndex, String range) {
        this.pageIndex = pageIndex;
        this.range = range;
        tracker.setProgress(ProgressType.current, pageIndex);
    }
}
