package com.baidu.searchbox.story;

import bookdata.CatalogResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host app's data service: loads a book's catalog from the catalogs it holds,
 * or fails when it holds none for that book.
 */
public final class DataServiceCallbackImpl {

    /**
     * The catalogs the service holds, by book id.
     */
    public static final Map<Long, CatalogResult> CATALOGS = new ConcurrentHashMap<>();

    public interface CatalogCallback {
        void onLoadSuccess(CatalogResult catalogResult);

        void onLoadFailure();
    }

    private DataServiceCallbackImpl() {
    }

    public static void loadCatalog(long id, long bookId, String cid, int type, String from,
                                   CatalogCallback callback, boolean fromWeb) {
        CatalogResult result = CATALOGS.get(bookId);
        if (result != null) {
            callback.onLoadSuccess(result);
        } else {
            callback.onLoadFailure();
        }
    }
}
