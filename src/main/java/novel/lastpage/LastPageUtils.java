/*
 * Two last-page flows are handled here. markReadOver checks the book and its numeric gid, reports
 * each failure through reportError, and otherwise sends a read-over request with the book's extra
 * info. interruptLastPage reads the old catalog size from JSON and reloads the current book's
 * catalog. Its LastPageCatalogCallback later calls showLastPage or shows a toast.
 */
package novel.lastpage;

import android.content.Context;
import android.text.TextUtils;

import runtime.AppRuntime;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import util.ErrorStats;
import util.LogUtils;

import manager.NovelManager;

import callback.ReaderEventCallback;

import org.json.JSONException;
import org.json.JSONObject;

import service.ReadOverRequest;
import service.DeviceUtils;

import model.CatalogInfo;

import bookdata.BookInfo;
import app.reader.ReaderManager;

import host.HostCommand;

public abstract class LastPageUtils {
    public static final boolean DEBUG = AppRuntime.DEBUG;

    public static void markReadOver(long id, BookInfo bookInfo) {
        if (bookInfo == null) {//没有书籍
            reportError(id, "-135", "book null in readover", "");
            return;
        }
        String gid = bookInfo.gid;
        // -1 stays when gid is empty or not numeric, so the check below catches both cases. For
        // example, "abc" leaves -1 and is reported as -136.
        long longGid = -1;
        if (!TextUtils.isEmpty(gid)) {
            try {
                longGid = Long.valueOf(gid);
            } catch (NumberFormatException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        if (longGid < 0) {
            reportError(id, "-136", "gid < 0 in readover", String.valueOf(longGid));
            return;
        }
        ReadOverRequest readOverRequest = new ReadOverRequest(null, null, -1, null, null);
        readOverRequest.send(bookInfo.extraInfo);
    }

    public static void interruptLastPage(String params) {
        LogUtils.d("lastPageInHost", "interruptLastPage");
        long bookId = DeviceUtils.getCurrentBookId();
        CatalogInfo catalogInfo = NovelManager.getInstance().getCatalogInfo(bookId);
        boolean canLoadCatalogFromWeb = NovelManager.getInstance().canLoadCatalogFromWeb(catalogInfo);
        // -1 tells the callback the old size is unknown. JSONObject.optInt returns 0 when the key
        // is absent, so JSON without the key gives 0, not -1.
        int oldCatalogSize = -1;
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject catalog = new JSONObject(params);
                oldCatalogSize = catalog.optInt("old_catalog_size");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LastPageCatalogCallback listener = new LastPageCatalogCallback(oldCatalogSize);
        // Reloading is done only from the web when canLoadCatalogFromWeb allows it. The listener
        // compares the new size with oldCatalogSize.
        DataServiceCallbackImpl.loadCatalog(-1, DeviceUtils.getCurrentBookId(), "", 2,
                      "load_catalog_for_last_page", listener,
                      canLoadCatalogFromWeb);
    }

    public static void showLastPage() {
        HostCommand.send("callshowlastpage", "");
    }

    /**
     * 读完处理中的error上报
     */
    public static void reportError(long id, String errNo, String errDesc, String errorInfo) {
        Context context = AppRuntime.getAppContext();
        ErrorStats
                .report(errNo, errDesc, errorInfo, "");
        // The error is logged to stats first. Then a type-1 event with no arguments goes to the
        // reader's event callback, and only if one is registered.
        ReaderManager readerManager = ReaderManager.getInstance(context);
        Object[] args = new Object[0];
        ReaderEventCallback eventCallback = readerManager.eventCallback;
        if (eventCallback != null) {
            eventCallback.onEvent(id, 1, args);
        }
    }
}
