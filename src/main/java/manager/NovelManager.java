package manager;

import model.CatalogInfo;

/**
 * Gives the catalog info of a book and tells whether its catalog may be loaded from the web.
 */
public final class NovelManager {
    private static final NovelManager INSTANCE = new NovelManager();

    public static NovelManager getInstance() {
        return INSTANCE;
    }

    public CatalogInfo getCatalogInfo(long bookId) {
        return new CatalogInfo(bookId);
    }

    /**
     * Only a book with a server id (a positive gid) has a catalog on the web.
     */
    public boolean canLoadCatalogFromWeb(CatalogInfo info) {
        return info != null && info.bookId > 0;
    }
}
