/*
 * Robolectric tests for ReaderManager driving a real FBReader activity. Before each test, the
 * manager's callback is replaced by a dynamic proxy. The proxy records launched intents, captures
 * the chapter callback passed to loadChapter, and echoes callPlugin as "name=arg". The manager
 * then starts book 101, and the first recorded intent is used to build and set up the activity,
 * whose host is kept. Tests feed chapters through the captured callback and check text, page index
 * and settings read back through the manager.
 */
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
import android.view.WindowManager;

import chapter.ChapterItem;

import com.baidu.searchbox.reader.ReaderService;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.google.protobuf.CodedOutputStream;

import core.ChapterCallback;
import core.ReaderHost;
import core.RewardManager;

import engine.host.ReaderHostImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import message.MessageBus;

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
    private ChapterCallback chapters;

    @Before
    public void openReader() {
        app = RuntimeEnvironment.getApplication();
        manager = ReaderManager.getInstance(app);
        // args[1] is the intent for launchIntent and the chapter callback for loadChapter. Every
        // other method except callPlugin returns null.
        manager.menuCallback = (ReaderCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReaderCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("launchIntent")) {
                        launched.add((Intent) args[1]);
                    } else if (method.getName().equals("loadChapter")) {
                        chapters = (ChapterCallback) args[1];
                    }
                    return method.getName().equals("callPlugin") ? args[0] + "=" + args[1] : null;
                });
        manager.startReaderWithBook(app, book("101", 0), false);
        // Robolectric does not start activities from recorded intents, so the first launch is used
        // to build FBReader and take it through create, start and resume.
        controller = Robolectric.buildActivity(FBReader.class, launched.get(0)).setup();
        // The host the activity exposes; tests compare it with the singleton and read the reader
        // view from it.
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

    /** A chapter whose text has the given number of paragraphs, "p0" to "pN", or no text. */
    private static ChapterItem chapter(String json, String refCid, int paragraphs) {
        ChapterItem item = new ChapterItem();
        item.json = json;
        if (refCid != null) {
            item.ref = new ChapterRef();
            item.ref.cid = refCid;
        }
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < paragraphs; i++) {
            lines.add("p" + i);
        }
        // A chapter with no paragraphs gets null text, not an empty string.
        item.text = paragraphs == 0 ? null : String.join("\n", lines);
        return item;
    }

    /** The host hands back the chapters that the reader asked for. */
    private void loadChapters(ChapterItem... items) {
        // Works only after the reader has called loadChapter, because that call sets chapters.
        chapters.onChaptersLoaded(Arrays.asList(items));
    }

    @Test
    public void startReaderWithBookBringsUpTheReaderForThatBook() {
        // The launch intent must resolve to the FBReader activity.
        assertEquals(FBReader.class.getName(), app.getPackageManager().resolveActivity(launched.get(0), 0)
                .activityInfo.name);
        assertSame(host, ReaderHost.instance);
        assertSame(host, manager.readerHost);
        assertEquals("101", manager.getBookId());
        assertEquals("https://example.com/101", manager.getBookUrl());
        assertEquals("101", manager.getBookInfoJson().optString("id"));
        assertTrue(manager.isOpened() && manager.isReady() && !manager.isPaused());
        // Pausing the activity is what makes the manager report paused; releaseReader then clears
        // both opened and ready.
        controller.pause();
        assertTrue(manager.isPaused());
        manager.releaseReader();
        assertFalse(manager.isOpened() || manager.isReady());
    }

    @Test
    public void liteReaderOverTheReaderKeepsTheSettingsAndGoingBackReturnsToTheFirst() {
        // Settings made on the first reader must carry over to a lite reader opened over it. These
        // are the animation code, the value set by setVolume (read back through getTextSize), and
        // the font size.
        manager.setScrollAnimation(1);
        manager.setVolume(11);
        manager.setFontSize(25);
        manager.startLiteReader(book("102", 1), true);
        controller.pause();
        // The lite reader is built from the second recorded launch, after the first activity has
        // been paused.
        ActivityController<LiteReaderActivity> lite = Robolectric.buildActivity(LiteReaderActivity.class,
                launched.get(1)).setup();
        manager.setProgress(4, 0f);
        assertEquals("102", manager.getBookId());
        assertEquals(4, manager.getCurrentPageIndex());
        assertEquals(1, manager.getScrollAnimation());
        assertEquals(11, manager.getTextSize());
        assertEquals(25f, lite.get().widget.getTextSize(), 0f);

        // Resuming the first reader and destroying the lite one must hand the first book back to
        // the manager.
        lite.pause();
        controller.resume();
        lite.stop().destroy();
        assertEquals("101", manager.getBookId());
        assertTrue(manager.isOpened());

        // enableAutoSwitch starts ReaderService. The test runs each started intent through the
        // service by hand and checks that the static flag follows the requested value.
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
        // Setting 0 and then 9 shows that the last value wins.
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
        // The rest time is read from the default shared preferences under key_rest_time; commit
        // makes the value visible at once.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("key_rest_time", 900L).commit();
        assertEquals(900L, manager.getRestTime());
    }

    @Test
    public void animationLineSpacingAndModeCodesMapBothWays() {
        // Codes 0 to 3 read back unchanged and 9 reads back as 3. Setting slide directly on the
        // host reads back as 2.
        for (int code = 0; code <= 3; code++) {
            manager.setScrollAnimation(code);
            assertEquals(code, manager.getScrollAnimation());
        }
        manager.setScrollAnimation(9);
        assertEquals(3, manager.getScrollAnimation());
        host.setScrollAnimation(config.ScrollAnimation.slide);
        assertEquals(2, manager.getScrollAnimation());

        // Line spacing modes 20 to 22 read back unchanged, and 5 reads back as 21.
        for (int mode = 20; mode <= 22; mode++) {
            manager.setLineSpacing(mode);
            assertEquals(mode, manager.getLineSpacingMode());
        }
        manager.setLineSpacing(5);
        assertEquals(21, manager.getLineSpacingMode());

        // A page-turn mode of 2 is kept, while a screen mode of -1 is stored as 0.
        manager.setPageTurnMode(2);
        manager.setScreenMode(-1);
        assertEquals(2, manager.pageTurnMode);
        assertEquals(0, manager.screenMode);
    }

    @Test
    public void stateOfTheOpenReaderReadsBack() {
        // Busy until the first chapters arrive. With seven paragraphs, the visible text is p0 to
        // p4.
        assertTrue(manager.isReaderBusy());
        loadChapters(chapter("{}", null, 7));
        assertFalse(manager.isReaderBusy());
        assertEquals("p0\np1\np2\np3\np4", manager.getReaderText());
        // getStringValue reads the default preferences and isFullscreen follows the window flag.
        // With no brightness set, the test expects -1.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("font", "serif").commit();
        controller.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals("serif", manager.getStringValue("font"));
        assertTrue(manager.isFullscreen());
        assertEquals(-1, manager.getBrightness());
    }

    @Test
    public void findPageIndexByCidSearchesTheChaptersAroundTheIndex() {
        // 150 chapters whose JSON carries cids c0 to c149. Index 3 has unparseable JSON but a ref
        // cid of r3, and index 140 is null.
        List<ChapterItem> items = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            items.add(chapter("{\"cid\":\"c" + i + "\"}", null, 1));
        }
        items.set(3, chapter("not json", "r3", 1));
        items.set(140, null);
        loadChapters(items.toArray(new ChapterItem[0]));
        // From index 30, c120 is found 90 chapters ahead, but from index 5 it is not found 115
        // ahead. Index 3 matches on its ref cid r3, not on c3. An empty cid gives -1, and c145
        // from index 100 gives -1.
        assertEquals(120, manager.findPageIndexByCid(30, "c120"));
        assertEquals(-1, manager.findPageIndexByCid(5, "c120"));
        assertEquals(3, manager.findPageIndexByCid(0, "r3"));
        assertEquals(-1, manager.findPageIndexByCid(0, "c3"));
        assertEquals(-1, manager.findPageIndexByCid(0, ""));
        assertEquals(-1, manager.findPageIndexByCid(100, "c145"));
    }

    @Test
    public void setProgressMovesThePageWithinTheChapterAndAChapterRewardCountsChapters() {
        // With no chapter loaded, setProgress leaves the page range empty.
        manager.setProgress(0, 0.5f);
        assertEquals("", host.pageView.range);
        loadChapters(chapter("{}", null, 18), chapter("{}", null, 0));
        // A chapter free-ad reward of 1 is started. Moving within chapter 0 keeps it rewarded, and
        // moving to chapter 1 ends the reward.
        RewardManager.getInstance().startFreeAd("chapter", 1);
        // In an 18-paragraph chapter, 0.5 must give range "10:0:0" and text p10 to p14, 0.2 must
        // give "0:0:0", and 1 must give the last page, p15 to p17.
        manager.setProgress(0, 0.5f);
        assertEquals("10:0:0", host.pageView.range);
        assertEquals("p10\np11\np12\np13\np14", manager.getReaderText());
        assertEquals(0, manager.getCurrentPageIndex());
        manager.setProgress(0, 0.2f);
        assertEquals("0:0:0", host.pageView.range);
        manager.setProgress(0, 1f);
        assertEquals("p15\np16\np17", manager.getReaderText());
        assertTrue(RewardManager.getInstance().isRewarded(null));
        // Chapter 1 has no text; moving there resets the range to "0:0:0", and the current page
        // becomes 1.
        manager.setProgress(1, 0.5f);
        assertEquals("0:0:0", host.pageView.range);
        assertEquals(1, manager.getCurrentPage());
        assertFalse(RewardManager.getInstance().isRewarded(null));
    }

    @Test
    public void loadBookmarkReadsThePositionFileForTheBookType() throws Exception {
        // The bookmark file is named by book id and type in the cache directory and holds protobuf
        // fields. Field 1 is read as the chapter index and field 2 as the paragraph; field 7
        // between them must be skipped. The same id with type 1 has no file and gives null.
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
        // The listeners are told apart by prefix. logEvent reaches the event listener and
        // logEventDelayed reaches the stats listener, both with no idling.
        manager.eventListener = (id, type, values) -> events.add("event" + id);
        manager.statsListener = (id, type, values) -> events.add("stats" + id);
        manager.logEvent(1L, 0);
        manager.logEventDelayed(2L, 0);
        assertEquals(List.of("event1", "stats2"), events);
        // invokeService goes through callPlugin on the proxy, which echoes name=arg.
        assertEquals("share=x", manager.invokeService("share", "x"));

        // requestRefresh must invalidate the reader view within 500 ms of main-looper time. An
        // updateAdBitmap message must invalidate it with no idling.
        shadowOf(host.getView()).clearWasInvalidated();
        manager.requestRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(host.getView()).wasInvalidated());
        shadowOf(host.getView()).clearWasInvalidated();
        MessageBus.send("updateAdBitmap", "");
        assertTrue(shadowOf(host.getView()).wasInvalidated());
    }

    @Test
    public void visibleReaderOpensLastPageAndFinishes() {
        loadChapters(chapter("{}", null, 1), chapter("{}", null, 7));
        // The last page of the last, seven-paragraph chapter is p5 and p6.
        manager.openLastPage();
        assertEquals("p5\np6", manager.getReaderText());
        controller.pause();
        // A paused reader is not finished by finishReaderIfVisible; after resume it is finished.
        manager.finishReaderIfVisible();
        assertFalse(controller.get().isFinishing());
        controller.resume();
        manager.finishReaderIfVisible();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void dispatchMethodCallsThePluginApiByName() {
        // An upper-case name still reaches the book id getter, arguments are passed on to the
        // named method, and an unknown name yields null.
        assertEquals("101", manager.dispatchMethod("GETBOOKID"));
        manager.dispatchMethod("setFontSize", 30);
        assertEquals(30f, host.getView().getTextSize(), 0f);
        assertNull(manager.dispatchMethod("noSuchMethod"));
    }
}
