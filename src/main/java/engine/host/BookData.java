package engine.host;

import chapter.ChapterIndex;

/**
 * What the reader knows of the open book's layout.
 */
public class BookData {
    public ChapterIndex chapterIndex;
}
