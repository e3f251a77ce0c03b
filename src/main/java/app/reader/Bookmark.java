/*
 * Copies the four position fields of a parsed BookmarkData into final fields, so the position
 * cannot change after it is read; data must not be null.
 */
package app.reader;

import bookmark.BookmarkData;

/**
 * A reading position read from a bookmark file.
 */
public class Bookmark {
    public final int chapterIndex;
    public final int paragraph;
    public final int element;
    public final int charIndex;

    public Bookmark(BookmarkData data) {
        chapterIndex = data.chapterIndex;
        paragraph = data.paragraph;
        element = data.element;
        charIndex = data.charIndex;
    }
}
