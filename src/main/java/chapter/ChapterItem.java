package chapter;

import app.reader.ChapterRef;

/**
 * One chapter of the book: its json (with a "cid"), its server ref and its text, which the host
 * gives, and the paragraph at which each of its pages starts, which the reader lays out.
 */
public class ChapterItem {
    public String json;
    public ChapterRef ref;
    public String text;
    public int[] pageStarts = new int[0];
}
