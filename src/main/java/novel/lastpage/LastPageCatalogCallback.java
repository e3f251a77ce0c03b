/*
 * Decides what follows a catalog reload for the last page: it shows the host's last page when the
 * old size is unknown or unchanged, or when loading fails. When the catalog has grown, it shows an
 * update toast instead.
 */
package novel.lastpage;

import runtime.AppRuntime;

import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.example.novelaarmerge.R;

import util.LogUtils;

import ui.toast.NovelToast;

import bookdata.CatalogResult;

public final class LastPageCatalogCallback implements DataServiceCallbackImpl.CatalogCallback {

    public final int oldCatalogSize;

    public LastPageCatalogCallback(int oldSize) {
        oldCatalogSize = oldSize;
    }

    @Override
    public void onLoadSuccess(CatalogResult catalogResult) {
        LogUtils.d("lastPageInHost", "loadCatalogFromServer suc");
        // A value of -1 means the old size is unknown. Example with old size 120: a new size of
        // 120 shows the last page, 125 shows the toast, and 118 does neither.
        if (oldCatalogSize == -1 || catalogResult.getCatalogSize() == oldCatalogSize) {
            //旧目录大小未知或目录没有更新
            LastPageUtils.showLastPage();
        } else if (catalogResult.getCatalogSize() > oldCatalogSize) {
            NovelToast.makeText(AppRuntime.getAppContext(), R.string.novel_update_catalog).show(false);
        }
    }

    @Override
    public void onLoadFailure() {
        LogUtils.d("lastPageInHost", "loadCatalogFromServer fail");
        LastPageUtils.showLastPage();
    }
}
