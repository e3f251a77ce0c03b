package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import chapter.ChapterIndex;
import chapter.ChapterItem;
import chapter.ChapterList;

import com.baidu.searchbox.reader.ReaderService;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.google.protobuf.CodedOutputStream;

import core.ReaderHost;

import engine.host.ReaderHostImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReaderManagerTest {
    private final List<Intent> launched = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();
    private Application app;
    private ReaderManager manager;
    private ActivityController<FBReader> controller;
    private ReaderHostImpl host;

    @Before
    public void openReader() {
        app = RuntimeEnvironment.getApplication();
        manager = ReaderManager.getInstance(app);
        manager.menuCallback = (ReaderCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReaderCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("launchIntent")) {
                        launched.add((Intent) args[1]);
                    }
                    return method.getName().equals("callPlugin") ? args[0] + "=" + args[1] : null;
                });
        manager.startReaderWithBook(app, book("101", 0), false);
        controller = Robolectric.buildActivity(FBReader.class, launched.get(0)).setup();
        host = controller.get().host;
    }

    @After
    public void closeReader() {
        controller.destroy();
    }

    private static BookInfo book(String id, int type) {
        BookInfo info = new BookInfo();
        info.bookId = id;
        info.type = type;
        info.url = "https://example.com/" + id;
        return info;
    }

    private static ChapterItem chapter(String json, String refCid, int... pageStarts) {
        ChapterItem item = new ChapterItem();
        item.json = json;
        if (refCid != null) {
            item.ref = new ChapterRef();
            item.ref.cid = refCid;
        }
        item.pageStarts = pageStarts;
        return item;
    }

    private void setChapters(ChapterItem... items) {
        ChapterIndex index = new ChapterIndex();
        index.chapters = new ChapterList();
        index.chapters.items.addAll(java.util.Arrays.asList(items));
        host.getBookData().chapterIndex = index;
    }

    @Test
    public void startReaderWithBookBringsUpTheReaderForThatBook() {
        assertEquals(FBReader.class.getName(), app.getPackageManager().resolveActivity(launched.get(0), 0)
                .activityInfo.name);
        assertSame(host, ReaderHost.instance);
        assertSame(host, manager.readerHost);
        assertEquals("101", manager.getBookId());
        assertEquals("https://example.com/101", manager.getBookUrl());
        assertEquals("101", manager.getBookInfoJson().optString("id"));
        assertTrue(manager.isOpened() && manager.isReady() && !manager.isPaused());
        controller.pause();
        assertTrue(manager.isPaused());
        manager.releaseReader();
        assertFalse(manager.isOpened() || manager.isReady());
    }

    @Test
    public void liteReaderAndAutoSwitchStartThroughTheHost() {
        manager.startLiteReader(book("102", 1), true);
        ActivityController<LiteReaderActivity> lite = Robolectric.buildActivity(LiteReaderActivity.class,
                launched.get(1)).setup();
        lite.get().host.pageView.updatePage(4, "");
        assertEquals("102", manager.getBookId());
        assertEquals(4, manager.getCurrentPageIndex());
        lite.destroy();
        assertEquals("", manager.getBookId());

        manager.enableAutoSwitch(false);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ReaderService.class, started).create().startCommand(0, 1);
        assertFalse(ReaderManager.autoSwitchEnabled);
        manager.enableAutoSwitch(true);
        Robolectric.buildService(ReaderService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
        assertTrue(ReaderManager.autoSwitchEnabled);
    }

    @Test
    public void settingsOfTheOpenReaderReadBack() {
        manager.setVolume(0);
        manager.setVolume(9);
        assertEquals(9, manager.getTextSize());
        manager.setPadding(12, 30);
        assertEquals(30, host.getView().getPaddingBottom());
        manager.setFontSize(21);
        assertEquals(21f, host.getView().getTextSize(), 0f);
        manager.setAutoScroll(true);
        assertTrue(manager.isAutoScroll());
        assertTrue(manager.canTurnPage());
        host.pageKeys.remove(KeyEvent.KEYCODE_VOLUME_DOWN);
        assertFalse(manager.canTurnPage());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("key_rest_time", 900L).commit();
        assertEquals(900L, manager.getRestTime());
        assertEquals(2, manager.getPageTurnDelay());
        assertFalse(manager.isDownloadAllowed());
    }

    @Test
    public void animationLineSpacingAndModeCodesMapBothWays() {
        for (int code = 0; code <= 3; code++) {
            manager.setScrollAnimation(code);
            assertEquals(code, manager.getScrollAnimation());
        }
        manager.setScrollAnimation(9);
        assertEquals(3, manager.getScrollAnimation());
        host.setScrollAnimation(config.ScrollAnimation.slide);
        assertEquals(2, manager.getScrollAnimation());

        for (int mode = 20; mode <= 22; mode++) {
            manager.setLineSpacing(mode);
            assertEquals(mode, manager.getLineSpacingMode());
        }
        manager.setLineSpacing(5);
        assertEquals(21, manager.getLineSpacingMode());

        manager.setPageTurnMode(2);
        manager.setScreenMode(-1);
        assertEquals(2, manager.pageTurnMode);
        assertEquals(0, manager.screenMode);
    }

    @Test
    public void stateOfTheOpenReaderReadsBack() {
        host.getView().setText("page text");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("font", "serif").commit();
        controller.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals("page text", manager.getReaderText());
        assertEquals("serif", manager.getStringValue("font"));
        assertTrue(manager.isFullscreen());
        assertFalse(manager.isReaderBusy());
        assertEquals(-1, manager.getBrightness());
    }

    @Test
    public void findPageIndexByCidSearchesTheChaptersAroundTheIndex() {
        List<ChapterItem> items = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            items.add(chapter("{\"cid\":\"c" + i + "\"}", null));
        }
        items.set(3, chapter("not json", "r3"));
        setChapters(items.toArray(new ChapterItem[0]));
        assertEquals(120, manager.findPageIndexByCid(30, "c120"));
        assertEquals(-1, manager.findPageIndexByCid(5, "c120"));
        assertEquals(3, manager.findPageIndexByCid(0, "r3"));
        assertEquals(-1, manager.findPageIndexByCid(0, "c3"));
        assertEquals(-1, manager.findPageIndexByCid(0, ""));
        host.getBookData().chapterIndex.chapters.items.set(1, null);
        assertEquals(-1, manager.findPageIndexByCid(0, "c2"));
    }

    @Test
    public void setProgressMovesThePageWithinTheChapter() {
        setChapters(chapter("{}", null, 0, 5, 9, 14), chapter("{}", null));
        manager.setProgress(0, 0.5f);
        assertEquals("9:0:0", host.pageView.range);
        assertEquals(0, manager.getCurrentPageIndex());
        manager.setProgress(0, 0.2f);
        assertEquals("0:0:0", host.pageView.range);
        manager.setProgress(0, 1f);
        assertEquals("14:0:0", host.pageView.range);
        manager.setProgress(1, 0.5f);
        assertEquals("0:0:0", host.pageView.range);
        assertEquals(1, manager.getCurrentPage());
        host.getBookData().chapterIndex = null;
        manager.setProgress(0, 0.5f);
        assertEquals("", host.pageView.range);
    }

    @Test
    public void loadBookmarkReadsThePositionFileForTheBookType() throws Exception {
        File file = new File(Paths.cacheDirectory(), "109_1.bookmark");
        try (FileOutputStream out = new FileOutputStream(file)) {
            CodedOutputStream coded = CodedOutputStream.newInstance(out);
            coded.writeInt32(1, 3);
            coded.writeString(7, "skipped");
            coded.writeInt32(2, 40);
            coded.flush();
        }
        Bookmark bookmark = manager.loadBookmark(book("109", 0));
        assertEquals(3, bookmark.chapterIndex);
        assertEquals(40, bookmark.paragraph);
        assertNull(manager.loadBookmark(book("109", 1)));
    }

    @Test
    public void eventsServicesAndRefreshReachTheHost() {
        manager.eventListener = (id, type, values) -> events.add("event" + id);
        manager.statsListener = (id, type, values) -> events.add("stats" + id);
        manager.logEvent(1L, 0);
        manager.logEventDelayed(2L, 0);
        assertEquals(List.of("event1", "stats2"), events);
        assertEquals("share=x", manager.invokeService("share", "x"));

        shadowOf(host.getView()).clearWasInvalidated();
        manager.requestRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(host.getView()).wasInvalidated());
    }

    @Test
    public void visibleReaderOpensLastPageAndFinishes() {
        setChapters(chapter("{}", null, 0), chapter("{}", null, 0, 6));
        manager.openLastPage();
        assertEquals("6:0:0", host.pageView.range);
        controller.pause();
        manager.finishReaderIfVisible();
        assertFalse(controller.get().isFinishing());
        controller.resume();
        manager.finishReaderIfVisible();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void dispatchMethodCallsThePluginApiByName() {
        assertEquals("101", manager.dispatchMethod("GETBOOKID"));
        manager.dispatchMethod("setFontSize", 30);
        assertEquals(30f, host.getView().getTextSize(), 0f);
        assertNull(manager.dispatchMethod("noSuchMethod"));
    }
}
