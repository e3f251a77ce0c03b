package bookdata;

import java.util.List;

/**
 * A loaded catalog: the chapter titles of one book.
 */
public class CatalogResult {
    public final List<String> chapters;

    public CatalogResult(List<String> chapters) {
        this.chapters = chapters;
    }

    public int getCatalogSize() {
        return chapters.size();
    }
}
