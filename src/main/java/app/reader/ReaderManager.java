/*
 * Acts as the process-wide facade between the host application and the reader engine: a single
 * enum constant holds references to the host, loaders, listeners and callbacks, and most of its
 * methods forward a call to one of them after a null check. Reader calls go either through the
 * readerHost field or through the static ReaderHost.instance, and many wrap the call in a catch of
 * Throwable that prints the stack trace and returns a fixed default, so callers see -1, false,
 * null or an empty string instead of an exception. Several methods cast the host to ReaderHostImpl
 * to reach its volume control, commands, book data and views. Starting a reader builds an Intent
 * for a reader activity in this app's package and hands it to menuCallback.launchIntent;
 * getInstance must have run once before enableAutoSwitch or startLiteReader, because both use the
 * cached application context.
 */
package app.reader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import bookmark.BookmarkData;

import callback.ReaderEventCallback;

import chapter.ChapterIndex;
import chapter.ChapterItem;
import chapter.ChapterList;

import com.baidu.searchbox.reader.ReaderService;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import command.Command;

import config.PageDelay;
import config.ScrollAnimation;

import core.PageController;
import core.PageLoader;
import core.ReaderHost;

import engine.activity.ReaderActivity;
import engine.host.ReaderHostImpl;
import engine.library.ReaderLibrary;

import env.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import page.PageView;
import page.ProgressTracker;

import progress.ProgressType;

import service.ServiceLocator;

import settings.PageTurnListener;
import settings.SettingsStore;

import shift.ShiftViewController;

import timer.TimerManager;

import tracking.EventListener;
import tracking.StatsListener;

import util.ReaderUtils;

/**
 * 阅读器管理器
 */
public enum ReaderManager {
    /**
     * The only constant; enum construction gives one instance per class loader, and getInstance
     * always returns it.
     */
    sInstance;

    public ReaderHost readerHost;
    public PageLoader pageLoader;
    public PageController pageController;
    public SettingsStore settingsStore;
    public PageTurnListener pageTurnListener;
    public BookHandler bookHandler;
    public EventListener eventListener;
    public StatsListener statsListener;
    public ReaderCallback menuCallback;
    public ReaderEventCallback eventCallback;
    public boolean readerReady = true;
    /**
     * Holds 0, 1 or 2 only; setScreenMode and setPageTurnMode coerce every other input to 0.
     */
    public int screenMode = 0;
    public int pageTurnMode = 0;
    public boolean loginRequired = false;
    public boolean paying = false;
    /**
     * Set to true by each of the three start methods just before launching; all three also set
     * fromLiteReader to false, startLiteReader included.
     */
    public boolean menuOpened = false;
    public boolean fromLiteReader = false;
    public static int cachedPosition = -1;
    public static boolean autoSwitchEnabled = true;
    /**
     * Application context stored by the first getInstance call and not replaced afterwards;
     * enableAutoSwitch and startLiteReader read it, so it must be set before they run.
     */
    public static Context appContext;
    private static final String TAG = "ReaderManager";
    /**
     * Computed once when the enum is initialised and used as the package of every launch Intent's
     * ComponentName.
     */
    public static final String packageName = AppInfo.getPackageName(true);

    public static ReaderManager getInstance(Context context) {
        // Only the first call stores a context, and the application context is taken so the static
        // field does not hold on to an Activity.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }

        return sInstance;
    }

    ReaderManager() {
    }

    public final void enableAutoSwitch(boolean enabled) {
        // Sends the flag to ReaderService through startService with a fixed action and an enable
        // boolean extra; the static autoSwitchEnabled field is not changed here.
        Intent intent = new Intent(appContext, ReaderService.class);
        intent.setAction("com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH");
        intent.putExtra("enable", enabled);
        appContext.startService(intent);
    }

    /**
     * 设置翻页动画
     */
    public void setScrollAnimation(int animationType) {
        if (readerHost != null) {
            ScrollAnimation animation = ScrollAnimation.none;
            // Maps 0 to none, 1 to shift, 2 to curl and 3 to scroll; any other value returns early
            // and leaves the current animation unchanged, and nothing happens at all without a
            // host.
            switch (animationType) {
                case 0:
                    animation = ScrollAnimation.none;
                    break;
                case 1:
                    animation = ScrollAnimation.shift;
                    break;
                case 2:
                    animation = ScrollAnimation.curl;
                    break;
                case 3:
                    animation = ScrollAnimation.scroll;
                    break;
                default:
                    return;
            }

            readerHost.setScrollAnimation(animation);
        }
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        // Values below 1, such as 0 or negatives, are ignored; the cast below assumes the host is
        // a ReaderHostImpl.
        if (volume < 1) {
            return;
        }
        if (readerHost != null) {
            ((ReaderHostImpl) readerHost).volumeControl.setVolume(volume);
        }
    }

    /**
     * 设置翻页方式
     */
    public void setPageTurnMode(int mode) {

        // Only 1 and 2 are stored as given; 0, 3 or -1 all reset the mode to 0.
        switch (mode) {
            case 1:
            case 2:
                pageTurnMode = mode;
                break;
            default:
                pageTurnMode = 0;
        }
    }

    /**
     * 获取翻页动画类型
     */
    public int getScrollAnimation() {

        if (readerHost != null) {
            // 按动画枚举的序号映射
            switch (readerHost.getScrollAnimation().ordinal()) {
                // The returned codes are not the ordinals themselves: ordinal 1 yields 2, ordinal
                // 3 yields 1 and ordinal 4 yields 3, while ordinal 2 or any other unlisted ordinal
                // falls through to the default.
                case 0:
                    return 0;
                case 1:
                    return 2;
                case 3:
                    return 1;
                case 4:
                    return 3;
                default:
                    break;
            }
        }

        // Returned both when there is no host and for unmapped ordinals.
        return 2;
    }

    /**
     * 设置屏幕模式
     */
    public void setScreenMode(int mode) {
        // Same coercion as setPageTurnMode: only 1 and 2 survive, and anything else, such as 7,
        // becomes 0.
        switch (mode) {
            case 1:
            case 2:
                screenMode = mode;
                break;
            default:
                screenMode = 0;
        }
    }

    /**
     * 获取音量值
     */
    public int getTextSize() {
        // The value comes from the host's volume control, the same store setVolume writes,
        // whatever the method name suggests; 6 is returned without a host.
        if (readerHost != null) {
            return ((ReaderHostImpl) readerHost).volumeControl.getVolume();
        }

        return 6;
    }

    /**
     * 获取设置的休息时间
     */
    public long getRestTime() {
        if (readerHost != null) {
            Context context = ((ReaderHostImpl) readerHost).context;
            // Reads key_rest_time from the default SharedPreferences of the host's context; -1
            // means either no stored value or no host.
            return PreferenceManager.getDefaultSharedPreferences(context).getLong("key_rest_time", -1L);
        }

        return -1L;
    }

    public void setPadding(int left, int top) {
        // Any Throwable from the host is printed and swallowed, so callers get no signal that
        // setting the padding failed.
        try {
            if (readerHost != null) {
                readerHost.setPadding(left, top);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int getCurrentPage() {
        // Reads the static ReaderHost.instance rather than the readerHost field; the two
        // references are checked independently, so one may be null while the other is set.
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            return host.getCurrentPage();
        }

        return -1;
    }

    public boolean isReaderBusy() {
        // Both a missing host and an exception produce false, so false does not tell an idle
        // reader apart from a failed call.
        try {
            if (readerHost != null) {
                return readerHost.isReaderBusy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public boolean canTurnPage() {
        // True only when both volume keys are enabled; false without a host.
        if (readerHost != null && readerHost.isKeyEnabled(KeyEvent.KEYCODE_VOLUME_UP, false)
                && readerHost.isKeyEnabled(KeyEvent.KEYCODE_VOLUME_DOWN, false)) {
            return true;
        }

        return false;
    }

    public boolean isReady() {
        if (readerHost != null) {
            return readerHost.isReady();
        }

        return false;
    }

    public String getReaderText() {
        // Returns an empty string, never null, when there is no host or the host throws.
        try {
            ReaderHost host = ReaderHost.instance;
            if (host != null) {
                return host.getReaderText();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return "";
    }

    public String getStringValue(String key) {
        // Unlike getReaderText, a missing host or a failure here yields null.
        try {
            if (readerHost != null) {
                return readerHost.getStringValue(key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isOpened() {
        try {
            if (readerHost != null) {
                return readerHost.isOpened();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    public void releaseReader() {
        try {
            if (readerHost != null) {
                readerHost.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isPaused() {
        try {
            if (readerHost != null) {
                return readerHost.isPaused();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public int getLineSpacingMode() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            // The spacing value comes from the UiManager settings, not from the host; the host
            // only decides whether a value is returned.
            int lineSpacing = ui.UiManager.getInstance().getSettings().lineSpacing.getValue();
            // Maps raw spacings to the codes setLineSpacing accepts: 180 or 15 give 22, 8 or 161
            // give 20, and any other value, such as 100, gives 21; 0 means no host.
            switch (lineSpacing) {
                case 180:
                case 15:
                    return 22;
                case 8:
                case 161:
                    return 20;
            }
            return 21;
        }

        return 0;
    }

    public void setLineSpacing(int mode) {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            ReaderHostImpl impl = (ReaderHostImpl) host;
            Command command;
            // Unknown modes, for example 0 or 23, run the middle-spacing command exactly as 21
            // does.
            switch (mode) {
                case 20:// 行距窄
                    command = impl.commands.get("lineSpaceClose");
                    break;
                case 21:// 行距中
                    command = impl.commands.get("lineSpaceMiddle");
                    break;
                case 22:// 行距宽
                    command = impl.commands.get("lineSpaceLoose");
                    break;
                default:
                    command = impl.commands.get("lineSpaceMiddle");
                    break;
            }
            // A command missing from the host's command map is skipped silently.
            if (command != null) {
                command.execute(new Object[0]);
            }
        }
    }

    public String getBookId() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            return host.getBookId();
        }

        return "";
    }

    public JSONObject getBookInfoJson() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            // The host only gates the call; the JSON itself comes from the static ReaderUtils
            // helper.
            return ReaderUtils.getBookInfoJson();
        }

        return null;
    }

    /**
     * 获取书的url
     */
    public String getBookUrl() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            return ((ReaderHostImpl) host).bookUrl;
        }

        return null;
    }

    public int getBrightness() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            return host.getBrightness();
        }

        return -1;
    }

    public int getPageTurnDelay() {
        if (readerHost != null) {
            // Returns the numeric value carried by the current PageDelay; without a host, the
            // Minute2 value is the default.
            PageDelay delay = ((ReaderHostImpl) readerHost).pageDelay.getDelay();
            return delay.value;
        }

        return PageDelay.Minute2.value;
    }

    /**
     * 关闭阅读器（有界面时）
     */
    public void finishReaderIfVisible() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            // Goes ahead only when a host exists, the ZLibrary instance is a ReaderLibrary with an
            // activity, and that activity is an FBReader.
            ReaderLibrary library = (ReaderLibrary) ZLibrary.Instance();
            if (library != null && library.getActivity() != null) {
                ReaderActivity activity = library.getActivity();
                if (activity instanceof FBReader) {
                    FBReader reader = (FBReader) activity;
                    if (reader.r2()) {
                        reader.l2();
                    }
                }
            }
        }
    }

    /**
     * 刷新阅读器（有界面时）
     */
    public void refreshReader() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            // Takes the reader from the host itself, unlike finishReaderIfVisible, which goes
            // through ZLibrary; nothing happens when the host or the reader is null.
            FBReader reader = ((ReaderHostImpl) host).getReader();
            if (reader != null) {
                reader.m2();
            }
        }
    }

    public int findPageIndexByCid(int pageIndex, String cid) {

        final int INVALID_PAGE = -1;
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            ReaderHostImpl impl = (ReaderHostImpl) host;
            // A null or empty cid returns -1 without scanning.
            if (!TextUtils.isEmpty(cid)) {
                ChapterIndex chapterIndex = impl.getBookData().chapterIndex;
                if (chapterIndex != null) {
                    ChapterList chapters = chapterIndex.chapters;
                    // Scans only a 200-index window from pageIndex-100 up to pageIndex+99 and
                    // skips indexes outside the list: with pageIndex 30 and 500 items it checks 0
                    // through 129. A null chapter list makes every index skip, so -1 results.
                    for (int i = pageIndex - 100; i < pageIndex + 100; i++) {
                        if (chapters == null || i < 0 || i >= chapters.items.size()) {
                            continue;
                        }
                        ChapterItem item = chapters.getItem(i);

                        String ccid = null;
                        // A null item ends the whole search with -1 instead of moving on to the
                        // next index.
                        if (item == null) {
                            return INVALID_PAGE;
                        }
                        // The cid is first parsed from the item's JSON; a parse error is printed
                        // and leaves ccid null.
                        if (!TextUtils.isEmpty(item.json)) {
                            try {
                                ccid = new JSONObject(item.json).optString("cid");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // When the item has a ref, its cid replaces any value parsed from the
                        // JSON, so ref takes precedence.
                        ChapterRef ref = item.ref;
                        if (ref != null) {
                            ccid = ref.cid;
                        }
                        if (cid.equals(ccid)) {
                            return i;
                        }
                    }
                }
            }
        }

        return INVALID_PAGE;
    }

    public Object invokeService(String type, String values) {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            // The host only gates the call; the work is done by ServiceLocator with the type and
            // the raw values string.
            return ServiceLocator.getInstance().call(type, values);
        }

        return null;
    }

    public Object dispatchMethod(String methodName, Object... params) {
        Object ret = null;
        try {
            // The dispatcher is found through the static field its constructor sets, so this
            // returns null until one has been built; exceptions are printed and also yield null.
            ReaderMethodDispatcher dispatcher = ReaderMethodDispatcher.instance;
            if (dispatcher != null) {
                ret = dispatcher.dispatchMethod(methodName, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 读取缓存目录中的书签文件
     */
    public Bookmark loadBookmark(BookInfo bookInfo) {
        FileInputStream stream = null;
        BookmarkData bookmarkData = null;
        try {
            // Type 0 maps to file suffix 1, types 1 and 2 map to 0, and any other type is used
            // unchanged; a type-2 book with id b reads b_0.bookmark from the cache directory.
            int type = bookInfo.type;
            if (type != 0) {
                if (type == 1 || type == 2) {
                    type = 0;
                }
            } else {
                type = 1;
            }
            String path = Paths.cacheDirectory() + File.separator + bookInfo.bookId + "_" + type + ".bookmark";
            // A missing file raises an IOException, which is caught and turns into a null result;
            // other exceptions, such as one from a null bookInfo, are not caught here.
            stream = new FileInputStream(new File(path));
            bookmarkData = BookmarkData.PARSER.parseFrom(stream);
        } catch (IOException e) {
            bookmarkData = null;
        } finally {
            // Once opened, the stream is closed on every path; a failure while closing is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        if (bookmarkData == null) {
            return null;
        }
        return new Bookmark(bookmarkData);
    }

    public void logEvent(long eventId, int eventType, Object... values) {
        // Goes to eventListener, while logEventDelayed sends the same arguments to statsListener;
        // each does nothing when its listener is null.
        if (eventListener != null) {
            eventListener.log(eventId, eventType, values);
        }
    }

    @Deprecated
    public void onEventDeprecated(String eventId, int value) {

    }

    public void bindView(View view, String url) {
        try {
            if (readerHost != null) {
                readerHost.bindView(view, url);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void logMessage(String tag, String msg) {
        try {
            if (readerHost != null) {
                readerHost.logMessage(tag, msg);
            }
        } catch (Throwable e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (readerHost != null) {
                return readerHost.onTouchEvent(event);
            }
        } catch (Throwable e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

        return false;
    }

    public void setAutoScroll(boolean enable) {
        try {
            if (readerHost != null) {
                readerHost.setAutoScroll(enable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void logEventDelayed(long eventId, int eventType, Object... values) {
        if (statsListener != null) {
            statsListener.log(eventId, eventType, values);
        }
    }


    public void bindClickListener(View view, String action) {
        try {
            if (readerHost != null) {
                readerHost.bindClickListener(view, action);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isDownloadAllowed() {
        if (readerHost != null) {
            return ((ReaderHostImpl) readerHost).downloadPolicy.isAllowed();
        }

        return false;
    }

    public boolean isFullscreen() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            return host.isFullscreen();
        }

        return false;
    }

    public boolean isAutoScroll() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            return host.isAutoScroll();
        }

        return false;
    }

    public void startReader(Context context, Intent intent, boolean requestResult) {

        if (intent == null) {
            return;
        }

        // The component is written into the caller's Intent before the menuCallback check, so the
        // Intent is changed even when nothing is launched.
        intent.setComponent(new ComponentName(packageName, "org.geometerplus.android.fbreader.FBReader"));
        // Launching happens only when a menuCallback is registered; without one, neither flag
        // changes and no activity starts.
        if (menuCallback != null) {
            menuOpened = true;
            fromLiteReader = false;
            menuCallback.launchIntent(context, intent, requestResult);
        }
    }

    public void startReaderWithBook(Context context, BookInfo bookInfo, boolean fromMenu) {
        if (bookInfo == null) {
            return;
        }

        // Builds a fresh Intent with the VIEW action and the book under the book_info extra;
        // fromMenu is passed to launchIntent in the place of its requestResult flag.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, "org.geometerplus.android.fbreader.FBReader"));
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("book_info", bookInfo);
        if (menuCallback != null) {
            menuOpened = true;
            fromLiteReader = false;
            menuCallback.launchIntent(context, intent, fromMenu);
        }
    }

    public void startLiteReader(BookInfo bookInfo, boolean fromMenu) {

        if (bookInfo == null) {
            return;
        }

        Intent intent = new Intent();
        // Targets LiteReaderActivity instead of FBReader and launches with the static appContext
        // rather than a caller's context.
        intent.setComponent(new ComponentName(packageName, "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"));
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("book_info", bookInfo);
        if (menuCallback != null) {
            menuOpened = true;
            fromLiteReader = false;
            menuCallback.launchIntent(appContext, intent, fromMenu);
        }
    }

    public void notifyBookOpened(BookInfo bookInfo, OpenCallback callback) {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            // The callback runs synchronously on the calling thread, and only when both a host and
            // a callback exist.
            if (callback != null) {
                callback.run();
            }
        }
    }

    public int getCurrentPageIndex() {
        ReaderHost host = ReaderHost.instance;
        int pageIndex = -1;
        if (host != null) {
            ReaderHostImpl impl = (ReaderHostImpl) host;
            // Priority order: an open lite reader activity decides the index; otherwise the shift
            // controller is used when shift is supported; otherwise the progress tracker's current
            // value is used.
            LiteReaderActivity activity = ReaderUtils.getLiteReaderActivity();
            if (activity == null) {
                if (ShiftViewController.isShiftSupported()) {
                    ZLAndroidWidget view = impl.getView();
                    if (view != null) {
                        ShiftViewController controller = view.getShiftViewController();
                        // When shift is supported but the view or controller is missing or the
                        // enabled flag is off, the index stays -1; the progress tracker is not
                        // tried as a fallback.
                        if (controller != null && ShiftViewController.enabled) {
                            pageIndex = controller.getShiftPage();
                        }
                    }
                } else {
                    ProgressTracker tracker = impl.progressTracker;
                    if (tracker != null) {
                        pageIndex = tracker.getProgress(ProgressType.current);
                    }
                }
            } else {
                pageIndex = activity.A1();
            }
        }

        return pageIndex;
    }

    public void setReaderStyle(int style) {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            host.setReaderStyle(style);
        }
    }

    public void requestRefresh() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            // The host only gates the call; the refresh is driven by a TimerManager timer started
            // with 500.
            TimerManager.getInstance().startTimer(500);
        }
    }

    public void setProgress(int pageIndex, float progress) {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            ReaderHostImpl impl = (ReaderHostImpl) host;
            ChapterIndex chapterIndex = impl.getBookData().chapterIndex;
            String range = "";
            if (chapterIndex != null) {
                // pos is the progress fraction of the page count, truncated: progress 0.5 with 9
                // pages gives 4, which goes to getRange, while a result of 0 or less, such as
                // progress 0.05 with 9 pages, uses the zero range from formatRange instead.
                int pageCount = chapterIndex.getPageCount(pageIndex);
                int pos = (int) (progress * pageCount);
                if (pos <= 0) {
                    range = ChapterIndex.formatRange(0, 0, 0);
                } else {
                    range = chapterIndex.getRange(pageIndex, pos);
                }
            }

            // Without a chapter index, the page view still receives an update, carrying an empty
            // range string.
            PageView view = impl.pageView;
            if (view != null) {
                view.updatePage(pageIndex, range);
            }
        }
    }

    public void openLastPage() {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            // The reader is looked up through ReaderUtils, not through the host; nothing happens
            // without a host or a reader.
            FBReader reader = ReaderUtils.getFbReader();
            if (reader != null) {
                reader.D0();
            }
        }
    }

    public boolean isNightMode() {
        boolean isNightMode = false;
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            isNightMode = host.isNightMode();
        }

        return isNightMode;
    }

    public void setFontSize(int fontSize) {
        ReaderHost host = ReaderHost.instance;
        if (host != null) {
            host.setFontSize(fontSize);
        }
    }
}
