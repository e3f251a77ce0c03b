/*
 * Holds one alternative source of a book; gid, title and ctSource are fixed at construction, while
 * bookName stays null until setBookName fills it.
 */
package model;

/**
 * One alternative source of a book.
 */
public class SourceBook {
    public final long gid;
    public final String title;
    public final String ctSource;
    public String bookName;

    public SourceBook(long gid, String title, String ctSource) {
        this.gid = gid;
        this.title = title;
        this.ctSource = ctSource;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
