package chapter;

import app.reader.ChapterRef;

/**
 * One chapter of the book: its json (with a "cid"), its server ref, and the paragraph at which
 * each of its pages starts.
 */
public class ChapterItem {
    public String json;
    public ChapterRef ref;
    public int[] pageStarts = new int[0];
}
