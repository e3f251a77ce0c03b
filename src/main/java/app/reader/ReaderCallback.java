/*
 * Declares the operations the reader engine expects from the host it is embedded in: book open,
 * close, preload and download notifications, creation of menus, labels, images and dividers,
 * payment and page-navigation hooks, key-value settings, statistics and trace reporting, and
 * activity launching. The interface holds no state or logic of its own, so all behaviour comes
 * from whichever implementation is supplied. ReaderManager keeps one implementation in its
 * menuCallback field and routes all three of its reader-start methods through launchIntent.
 * Because of that, no reader activity is launched until that field has been set.
 */
package app.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.reader.view.ReaderMenu;

import core.ChapterCallback;
import core.PageInfo;
import core.ReaderListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 阅读器回调接口
 */
public interface ReaderCallback {
    long getLastReadTime();

    void onResume();

    String getBookTitle();

    void onBookOpened(BookInfo bookInfo);

    String getChapterId();

    void showViewAt(String id, View view);

    boolean isDownloaded();

    long getProgressTime();

    String getAuthor();

    boolean isLandscape();

    String getCoverUrl();

    void onPause();

    boolean isMenuVisible();

    void sendStats(Context context, String eventId, JSONObject result);

    void onBookClosed(BookInfo bookInfo);

    void hideViewAt(String id, View view);

    Object callPlugin(String name, Object arg);

    void addBookMenu(Context context, BookInfo bookInfo, LinearLayout container);

    void onBookPreload(BookInfo bookInfo);

    ReaderExtension getReaderExtension();

    /**
     * The needCheck flag sits beside the separate checkBook and canOpenBook methods, which take
     * the same Context and BookInfo pair, so a caller can validate a book before opening it or ask
     * openBook to do so.
     */
    boolean openBook(Context context, BookInfo bookInfo, boolean needCheck);

    boolean isInSideArea(float x, float y);

    boolean checkBook(Context context, BookInfo bookInfo);

    /**
     * The status argument takes one of the three PayStatus constants, and the ViewCallback is
     * passed in so the returned listener can reach back into the calling view.
     */
    View.OnClickListener createPayClickListener(Context context, PayStatus status, BookInfo bookInfo, ViewCallback callback);

    void openPage(int pageIndex, PageInfo pageInfo, boolean shiftPage);

    int getPageState();

    void recordReading(String bookId, long readTime, String extraInfo);

    boolean isBookSupported(int type, BookInfo bookInfo);

    View createView(String name, Object arg);

    void onBookReady(BookInfo bookInfo);

    void onBookSwitched(boolean switched, BookInfo bookInfo);

    void onBookUnload(BookInfo bookInfo);

    BookInfo resolveBook(BookInfo bookInfo);

    JSONObject getExtraJson();

    void startPayActivity(Context context, Bundle bundle);

    boolean isDarkTheme();

    View createLabelView(String initValue, String method, String style);

    ImageView createImageView(Context context);

    void setRestTime(long time);

    void setWindowTime(long startTime, long endTime);

    void showToast(Context context, String message);

    void setViewVisibility(View view, int visibility);

    void setNightMode(boolean isNightMode, boolean refresh);

    void runWithAnimation(boolean animated, Runnable callback);

    void onBookDownloaded(BookInfo bookInfo);

    void onEventData(Object data);

    void putExtraValue(String key, Object value);

    void putExtra(String key, String value);

    void logTrace(String eventId, String insId, String type);

    void removeSetting(String key);

    void setSoundEnabled(boolean isSoundEnabled);

    /**
     * ReaderManager calls this with an Intent whose component it has already pointed at a reader
     * activity in its own package, right after setting menuOpened to true and fromLiteReader to
     * false; the third argument carries the caller's requestResult or fromMenu flag unchanged.
     */
    void launchIntent(Context context, Intent intent, boolean requestResult);

    void dismissDialog(String id);

    void updateSetting(String key, String value);

    void setAutoPlay(boolean isAutoPlay);

    void registerListener(String name, ReaderListener listener);

    View createTextView(String text, String method);

    String formatTime(long timestamp);

    boolean hasPermission(String name);

    /**
     * Takes six string values plus a HashMap of string pairs for any further key-value details of
     * the event.
     */
    void reportEvent(String eventId, String eventInfo, String actionType, String flowId, String bookId,
                     String device, HashMap<String, String> map);

    void showProgress(String action, String info, int currentPage);

    int getColorForLevel(int level);

    boolean hasFeature(String name);

    void refreshMenu();

    void onDownloadFree(BookInfo bookInfo);

    /**
     * Returns a setting by key, the counterpart of saveSetting, updateSetting and removeSetting;
     * getSettingOr is the variant that also receives a fallback value.
     */
    String getSetting(String key);

    void setBrightnessLevel(int level);

    void bindCallback(BookInfo bookInfo, ViewCallback callback);

    void showMenu(Context context);

    /**
     * Unlike getSetting, this variant receives the default to use alongside the key, so the caller
     * chooses the fallback.
     */
    String getSettingOr(String name, String defaultValue);

    boolean isValidUrl(String url);

    boolean isSameValue(String first, String second);

    void openBookFromUrl(boolean isReOpen, boolean isHomePage, String url, BookInfo bookInfo);

    void showMenuCallback(String action);

    int getStatusCode();

    View createMenuView(Context context, ViewCallback callback);

    void hideMenu(Context context);

    void dismissMenu(Context context);

    boolean isPlaying();

    boolean isRestTimeUp(long timeStamp);

    void setTimerActive(long time, boolean active);

    View createDivider(boolean showTransparentDivider);

    /**
     * Returns nothing itself; the chapter result is delivered through the ChapterCallback, so
     * callers must wait for that callback rather than use the chapter right after this returns.
     */
    void loadChapter(BookInfo bookInfo, ChapterCallback callback);

    String joinPath(String basePath, String dir);

    boolean isBookLocked();

    int getFontScale();

    boolean isSupported();

    void onPageScrolled(int pageIndex, PageInfo pageInfo);

    ReaderMenu createReaderMenu(BookInfo bookInfo);

    boolean isPaidPage(BookInfo bookInfo);

    void reportBookRead(long time, BookInfo bookInfo, String source, String requestId);

    void shakeEvent();

    boolean canOpenBook(Context context, BookInfo bookInfo);

    void onRelease();

    void onClose();

    void saveSetting(String settingName, String value);

    boolean isDownloadAllowed();

    void saveProgress(long progress, boolean showNotify, String cid);
}
