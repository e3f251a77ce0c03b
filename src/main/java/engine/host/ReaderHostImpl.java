/*
 * Holds the reader state for one book shown in a ReaderActivity and answers the engine's
 * ReaderHost queries from that activity's window, its widget and the shared SettingsStore. The
 * constructor registers named line-spacing commands, and bindClickListener later runs them by name
 * from view clicks. loadChapters asks the ReaderManager's menu callback for the chapters, lays
 * them out in the widget, stores them in BookData and shows page 0, with busy set until they
 * arrive. Setters for scroll animation, font size and line spacing write to the SettingsStore
 * taken from UiManager, not to a copy held here. release clears opened and ready.
 */
package engine.host;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.reader.BookInfo;
import app.reader.ReaderCallback;
import app.reader.ReaderManager;

import chapter.ChapterIndex;
import chapter.ChapterItem;
import chapter.ChapterList;

import command.Command;

import config.ScrollAnimation;

import core.ChapterCallback;
import core.ReaderHost;

import engine.activity.ReaderActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import page.PageView;
import page.ProgressTracker;

import settings.DownloadPolicy;
import settings.PageDelaySetting;
import settings.SettingsStore;
import settings.VolumeControl;

import ui.UiManager;

/**
 * The reader open in a ReaderActivity, holding its state for one book.
 */
public class ReaderHostImpl extends ReaderHost {
    public final Context context;
    public final BookInfo bookInfo;
    public final String bookUrl;
    /**
     * Taken from the UiManager singleton once, when the host is built.
     */
    private final SettingsStore settings = UiManager.getInstance().getSettings();
    /**
     * Field initializers run in declaration order, so this line needs settings to be declared
     * above it.
     */
    public final VolumeControl volumeControl = settings.volumeControl;
    public final DownloadPolicy downloadPolicy = new DownloadPolicy();
    public final PageDelaySetting pageDelay = new PageDelaySetting();
    public final Map<String, Command> commands = new HashMap<>();
    public final ProgressTracker progressTracker = new ProgressTracker();
    /**
     * Field initializers run before the constructor body, so while PageView is built, context,
     * bookInfo and bookUrl are still null.
     */
    public final PageView pageView = new PageView(this);
    /** Keys that turn pages; the volume keys by default. */
    public final Set<Integer> pageKeys = new HashSet<>(Arrays.asList(KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN));
    /** From asking the host app for the book's chapters until they are back. */
    public boolean busy;
    /** Set by the activity: ready once resumed, paused between onPause and onResume. */
    public boolean ready;
    public boolean paused;
    /**
     * Only stored by setReaderStyle; nothing in this class reads it.
     */
    public int readerStyle;
    private final ReaderActivity activity;
    private final BookData bookData = new BookData();
    /**
     * Starts true and only release clears it; nothing here sets it back.
     */
    private boolean opened = true;
    private boolean autoScroll;

    public ReaderHostImpl(ReaderActivity activity, BookInfo bookInfo) {
        this.activity = activity;
        context = activity;
        // A null bookInfo becomes an empty BookInfo, so bookUrl and getBookId read its fields
        // instead of throwing.
        this.bookInfo = bookInfo != null ? bookInfo : new BookInfo();
        bookUrl = this.bookInfo.url;
        // Registers a command under each name. Clicking a view bound to "lineSpaceMiddle" by
        // bindClickListener writes 12 to settings.lineSpacing.
        addLineSpacing("lineSpaceClose", 8);
        addLineSpacing("lineSpaceMiddle", 12);
        addLineSpacing("lineSpaceLoose", 15);
    }

    /**
     * The value is captured per command, and a repeated name replaces the earlier entry through
     * put.
     */
    private void addLineSpacing(String name, final int value) {
        commands.put(name, new Command() {
            @Override
            public void execute(Object... params) {
                settings.lineSpacing.setValue(value);
            }
        });
    }

    /**
     * Asks the host app for the book's chapters, then lays them into pages and shows the first.
     */
    public void loadChapters() {
        ReaderCallback callback = ReaderManager.sInstance.menuCallback;
        // With no menu callback, nothing is requested: busy stays false and bookData keeps no
        // chapter index.
        if (callback == null) {
            return;
        }
        busy = true;
        callback.loadChapter(bookInfo, new ChapterCallback() {
            @Override
            public void onChaptersLoaded(List<ChapterItem> chapters) {
                // The pages are laid out first, and busy clears only after chapterIndex is stored,
                // so isReaderBusy stays true until bookData holds the chapters.
                getView().layoutPages(chapters);
                ChapterIndex index = new ChapterIndex();
                index.chapters = new ChapterList();
                index.chapters.items.addAll(chapters);
                bookData.chapterIndex = index;
                busy = false;
                // Shows page 0, with the range that ChapterIndex formats from zeros.
                pageView.updatePage(0, ChapterIndex.formatRange(0, 0, 0));
            }
        });
    }

    public BookData getBookData() {
        return bookData;
    }

    public FBReader getReader() {
        // Null when the activity is not an FBReader.
        return activity instanceof FBReader ? (FBReader) activity : null;
    }

    public ZLAndroidWidget getView() {
        return activity.widget;
    }

    @Override
    public void setScrollAnimation(ScrollAnimation animation) {
        settings.scrollAnimation = animation;
    }

    @Override
    public ScrollAnimation getScrollAnimation() {
        return settings.scrollAnimation;
    }

    @Override
    public void setPadding(int left, int top) {
        // Left is reused for right and top for bottom, so setPadding(10, 20) gives 10, 20, 10, 20.
        getView().setPadding(left, top, left, top);
    }

    @Override
    public int getCurrentPage() {
        return pageView.pageIndex;
    }

    @Override
    public boolean isReaderBusy() {
        return busy;
    }

    @Override
    public boolean isKeyEnabled(int keyCode, boolean longPress) {
        // longPress is ignored; the answer is only whether the key is in pageKeys.
        return pageKeys.contains(keyCode);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getReaderText() {
        return getView().getText().toString();
    }

    @Override
    public String getStringValue(String key) {
        // Reads the app's default shared preferences and returns null when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    @Override
    public void release() {
        opened = false;
        ready = false;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public String getBookId() {
        return bookInfo.bookId;
    }

    /**
     * The window's brightness in percent, -1 when it follows the system.
     */
    @Override
    public int getBrightness() {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative screenBrightness means the window follows the system. Otherwise the value 0.0
        // to 1.0 is scaled and rounded, so 0.456 gives 46.
        return brightness < 0 ? -1 : Math.round(brightness * 100);
    }

    @Override
    public void bindView(View view, final String url) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click opens the url with an ACTION_VIEW intent from the host's context.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    public void logMessage(String tag, String msg) {
        Log.i(tag, msg);
        // Every message is logged first, and two tags also act as commands: "callshowlastpage"
        // opens the last page, and "updateAdBitmap" refreshes the reader.
        if ("callshowlastpage".equals(tag)) {
            ReaderManager.sInstance.openLastPage();
        } else if ("updateAdBitmap".equals(tag)) {
            ReaderManager.sInstance.refreshReader();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getView().onTouchEvent(event);
    }

    @Override
    public void setAutoScroll(boolean enable) {
        autoScroll = enable;
    }

    /**
     * A click runs the command named action.
     */
    @Override
    public void bindClickListener(View view, final String action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Command command = commands.get(action);
                // An action with no registered command does nothing.
                if (command != null) {
                    command.execute();
                }
            }
        });
    }

    @Override
    public boolean isFullscreen() {
        // True when the FLAG_FULLSCREEN bit is set in the window's flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Override
    public boolean isAutoScroll() {
        return autoScroll;
    }

    @Override
    public void setReaderStyle(int style) {
        readerStyle = style;
    }

    @Override
    public boolean isNightMode() {
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as night mode.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void setFontSize(int fontSize) {
        // The size is stored in settings and also applied to the widget straight away.
        settings.fontSize.setValue(fontSize);
        getView().setTextSize(fontSize);
    }
}
