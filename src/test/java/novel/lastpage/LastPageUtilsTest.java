/*
 * Covers the two entry points of LastPageUtils: reporting a finished book to the server, and going
 * back to the last page after a catalog check. Before each test an FBReader is opened on book 42
 * whose host loads two chapters, the second ending in the line "The end", and the static BaseTask
 * URL is pointed at a fresh NovelServer. Event callbacks are kept in events, and the server's
 * readOvers list shows what was reported. After each test the server is stopped, the static
 * catalog map is cleared and the reader is destroyed.
 */
package novel.lastpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import app.reader.BookInfo;
import app.reader.ReaderCallback;
import app.reader.ReaderManager;

import bookdata.CatalogResult;

import chapter.ChapterItem;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import core.ChapterCallback;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.BaseTask;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.NovelServer;

@RunWith(RobolectricTestRunner.class)
public class LastPageUtilsTest {
    /**
     * Each entry is the id and type that the manager's eventCallback received.
     */
    private final List<Object[]> events = new ArrayList<>();
    private ReaderManager manager;
    private ActivityController<FBReader> reader;
    private NovelServer server;

    @Before
    public void openReader() throws Exception {
        manager = ReaderManager.getInstance(RuntimeEnvironment.getApplication());
        manager.eventCallback = (id, type, args) -> events.add(new Object[] {id, type});
        manager.menuCallback = (ReaderCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReaderCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loadChapter")) {
                        List<ChapterItem> chapters = new ArrayList<>();
                        // The second chapter has several lines that end with "The end", so the
                        // reader showing exactly that text means it is on the book's last page.
                        for (String text : new String[] {"one", "two\n2\n3\n4\n5\nThe end"}) {
                            ChapterItem item = new ChapterItem();
                            item.text = text;
                            chapters.add(item);
                        }
                        ((ChapterCallback) args[1]).onChaptersLoaded(chapters);
                    }
                    return null;
                });
        BookInfo book = new BookInfo();
        book.bookId = "42";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FBReader.class)
                .putExtra("book_info", book);
        reader = Robolectric.buildActivity(FBReader.class, intent).setup();
        server = new NovelServer();
        BaseTask.server = server.url();
    }

    @After
    public void stop() {
        server.stop();
        // CATALOGS is static, so a catalog put there by one test would otherwise be found by the
        // next one.
        DataServiceCallbackImpl.CATALOGS.clear();
        reader.destroy();
    }

    /**
     * Builds a catalog of size null entries; the tests change only the count, which is compared
     * with old_catalog_size.
     */
    private static CatalogResult catalog(int size) {
        return new CatalogResult(Arrays.asList(new String[size]));
    }

    private boolean lastPageShown() {
        return "The end".equals(manager.getReaderText());
    }

    @Test
    public void finishedBookIsReportedToTheServer() throws Exception {
        LastPageUtils.markReadOver(42, new bookdata.BookInfo("0", "{\"from\":\"shelf\"}"));
        // The report is sent in the background, so this polls every 50 ms for up to 100 rounds,
        // about 5 seconds, until the server has something.
        for (int i = 0; i < 100 && server.readOvers.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(50);
        }
        JSONObject sent = server.readOvers.get(0);
        assertEquals("{\"from\":\"shelf\"}", sent.getString("extra_info"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void missingBookOrBadGidIsReportedAsError() {
        LastPageUtils.markReadOver(7, null);
        // The empty gid, the non-numeric one and the negative one each add one event, so together
        // with the null book above there are four.
        for (String gid : new String[] {"", "abc", "-3"}) {
            LastPageUtils.markReadOver(8, new bookdata.BookInfo(gid, "x"));
        }
        assertEquals(4, events.size());
        assertEquals(7L, events.get(0)[0]);
        assertEquals(8L, events.get(3)[0]);
        // The last event carries id 8, the first argument to markReadOver, and type 1.
        assertEquals(1, events.get(3)[1]);
        assertTrue(server.readOvers.isEmpty());
    }

    @Test
    public void interruptLastPageLoadsCatalogThenShowsLastPageOrToast() {
        // A stored catalog of 5 that matches old_catalog_size 5 counts as unchanged, so the reader
        // goes to the last page.
        DataServiceCallbackImpl.CATALOGS.put(42L, catalog(5));
        LastPageUtils.interruptLastPage("{\"old_catalog_size\":5}");
        assertTrue(lastPageShown());

        // Goes back to the first chapter, so the next check can see whether the reader moved.
        manager.setProgress(0, 0f);
        // An old size of 3 against the stored 5 counts as changed: a toast is shown and the reader
        // stays on the first chapter.
        LastPageUtils.interruptLastPage("{\"old_catalog_size\":3}");
        assertEquals("Catalog updated", ShadowToast.getTextOfLatestToast());
        assertEquals("one", manager.getReaderText());
    }

    @Test
    public void unknownOldSizeOrFailedLoadShowsLastPage() {
        // An old size of -1 is treated as unknown, so the last page is shown without any toast.
        new LastPageCatalogCallback(-1).onLoadSuccess(catalog(9));
        assertTrue(lastPageShown());
        assertNull(ShadowToast.getTextOfLatestToast());

        manager.setProgress(0, 0f);
        // There is no old size in an empty string and no catalog is stored for the book, yet the
        // last page is still shown.
        LastPageUtils.interruptLastPage("");
        assertTrue(lastPageShown());
    }
}
