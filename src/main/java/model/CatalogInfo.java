package model;

/**
 * The catalog of one book, known by the book's id.
 */
public class CatalogInfo {
    public final long bookId;

    public CatalogInfo(long bookId) {
        this.bookId = bookId;
    }
}
