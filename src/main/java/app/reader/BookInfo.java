package app.reader;

import java.io.Serializable;

/**
 * A book to open; travels to the reader activity as the "book_info" extra.
 */
public class BookInfo implements Serializable {
    public String bookId;
    public int type;
    public String url;
}
