/*
 * Runs each novel task against a local NovelServer, either through a real round trip with send or
 * by looking at buildParams and parse directly. send turns the asynchronous TaskCallback into a
 * return value, using the FAILED marker so that onFail can be told apart from a null result.
 * sentData reads the JSON payload that a task would post. Some state outlives a single task: the
 * server keeps its shelf and user name between requests, shelf sync time carries from one
 * ShelfGetTask to the next, and parsing fills the shared DeadlineStore. The reader manager is
 * created first, and the static base URL is set before every test.
 */
package novel.task;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.reader.BookInfo;
import app.reader.ReaderManager;
import callback.UrlCallback;
import model.AdInfo;
import model.ShelfData;
import model.SourceBook;
import model.UserNameResult;
import net.BaseTask;
import net.TaskCallback;
import reader.ReaderState;
import server.NovelServer;
import store.DeadlineStore;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * A marker compared by identity, so a task whose onSuccess gives null, such as
     * PiratedBannerTask for "5150", still counts as success.
     */
    private static final Object FAILED = new Object();
    private NovelServer server;

    @Before
    public void startServer() throws Exception {
        // Makes sure the manager singleton exists with an application context before any task
        // runs.
        ReaderManager.getInstance(RuntimeEnvironment.getApplication());
        server = new NovelServer();
        BaseTask.server = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The task's onSuccess result, or FAILED when onFail came. */
    private static Object send(BaseTask<?> task) throws InterruptedException {
        // The array and the latch let the callback, which may run on another thread, pass its
        // result back to this method.
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        task.execute(new TaskCallback() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
                done.countDown();
            }

            @Override
            public void onFail() {
                result[0] = FAILED;
                done.countDown();
            }
        });
        // Asserting the wait fails the test after 10 seconds instead of returning a null result
        // from a callback that never came.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    private static ShelfItem item(String gid, String chapterId, String progressInfo) {
        ShelfItem item = new ShelfItem();
        item.gid = gid;
        item.chapterId = chapterId;
        item.progressInfo = progressInfo;
        return item;
    }

    /** What a PiratedAdTask gets while the reader has the book open. */
    private static List<?> adsWhileReading(String gid) throws Exception {
        BookInfo book = new BookInfo();
        book.bookId = gid;
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class,
                new Intent(RuntimeEnvironment.getApplication(), FBReader.class).putExtra("book_info", book)).setup();
        List<?> ads = (List<?>) send(new PiratedAdTask());
        reader.destroy();
        return ads;
    }

    /**
     * The first built parameter holds the request's JSON as a string; no request is sent.
     */
    private static JSONObject sentData(BaseTask<?> task) throws Exception {
        return new JSONObject((String) task.buildParams().get(0).value());
    }

    @Test
    public void syncShelfUploadsShelfAndGetsItBackWithPresets() throws Exception {
        ShelfData data = (ShelfData) send(new SyncShelfTask(
                asList(item("1001", "c7", "0:15_0"), item("1002", "c2", "0:3_0")), true, "shelf"));
        assertEquals(2, data.books.size());
        assertEquals("River Town", data.books.get(0).bookName);
        assertEquals("c7", data.books.get(0).lastChapterId);
        assertEquals("0:15_0", data.books.get(0).progressInfo);
        assertEquals("syncshelf", data.books.get(0).tag);
        assertEquals(0, data.books.get(0).contentType);
        assertEquals(0f, data.books.get(0).chapterProgress, 0f);
        // The server also returns preset books with the shelf, here with gid 1002.
        assertEquals(1002, data.presetBooks.get(0).gid);
    }

    @Test
    public void shelfGetReturnsShelfDeletedGidsAndPayPopup() throws Exception {
        List<ShelfItem> both = asList(item("1001", "c7", "0:15_0"), item("1002", "c2", ""));
        // Adding both books, dropping 1002 and then adding it back leaves nothing in deletedGids,
        // as the next assertion checks.
        send(new SyncShelfTask(both, false, null));
        send(new SyncShelfTask(both.subList(0, 1), false, null));
        send(new SyncShelfTask(both, false, null));
        assertEquals(asList(), ((ShelfData) send(new ShelfGetTask(false, null, false))).deletedGids);
        // Keeping only 1001 this time marks 1002 as deleted, and the later get returns the new
        // chapter and progress for 1001.
        send(new SyncShelfTask(asList(item("1001", "c9", "0:16_0")), false, null));
        ShelfData data = (ShelfData) send(new ShelfGetTask(true, "shelf", false));
        assertEquals(1, data.books.size());
        assertEquals("c9", data.books.get(0).lastChapterId);
        assertEquals("0:16_0", data.books.get(0).progressInfo);
        assertEquals(asList("1002"), data.deletedGids);
        assertEquals(1002, data.presetBooks.get(0).gid);
        assertEquals("Read without ads", data.payPopup.title);
        assertEquals("cover/1001.png", data.payPopup.coverUrl1);
        assertTrue(data.payPopup.cleanY);
        assertEquals("1", data.totalCount);
    }

    @Test
    public void sourceListGivesTheOtherSourcesAndUnknownBookFails() throws Exception {
        SourceListTask task = new SourceListTask(1001, "River Town", "site-a");
        List<?> sources = (List<?>) send(task);
        assertEquals(1, sources.size());
        assertEquals("site-b", ((SourceBook) sources.get(0)).ctSource);
        assertEquals("River Town (b)", ((SourceBook) sources.get(0)).bookName);
        // complexLink is filled in on the task itself while parsing, not in the result list.
        assertEquals("link/1001", task.complexLink);
        // An id the server does not know ends in onFail, which send reports as FAILED.
        assertEquals(FAILED, send(new SourceListTask(999, "Unknown", "site-a")));
    }

    @Test
    public void userNameIsKeptByTheServer() throws Exception {
        UserNameTask rename = new UserNameTask();
        rename.userName = "reader1";
        assertEquals("reader1", ((UserNameResult) send(rename)).name);
        // A task with no name set gets back the name the server kept from the earlier rename.
        assertEquals("reader1", ((UserNameResult) send(new UserNameTask())).name);
    }

    @Test
    public void mzBooksUrlReachesTheUrlCallback() throws Exception {
        final String[] url = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        // CallbackAdapter passes the task's result on to the UrlCallback as a single URL string.
        new MzBooksTask("app1").execute(new CallbackAdapter(new UrlCallback() {
            @Override
            public void onResult(String result) {
                url[0] = result;
                done.countDown();
            }
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(server.url() + "/read?appsid=app1", url[0]);
    }

    @Test
    public void piratedAdItemsOfTheOpenBookGoThroughAdParserAndClearTheQuery() throws Exception {
        ReaderState.query = "river";
        PiratedAdTask task = new PiratedAdTask();
        // Building the params both sends the query under "novel" and clears ReaderState.query, so
        // it goes out only once.
        assertEquals("river", sentData(task).getJSONObject("novel").getString("query"));
        assertEquals("", ReaderState.query);
        // With no book open in the reader, the server returns no ad items.
        assertEquals(0, ((List<?>) send(task)).size());
        List<?> ads = adsWhileReading("5150");
        assertEquals(2, ads.size());
        assertEquals("ad-two", ((AdInfo) ads.get(1)).adInfo);
        // Each open book gets its own items: 5150 gets two, of which the second is "ad-two", and
        // 6160 starts with "ad-three".
        assertEquals("ad-three", ((AdInfo) adsWhileReading("6160").get(0)).adInfo);
    }

    @Test
    public void piratedBannerGivesTheFirstItemForTheBooks() throws Exception {
        // A single id gives a null result, while "5150_1001" gives the first banner item.
        assertNull(send(new PiratedBannerTask("5150")));
        assertEquals("banner/1.png", ((JSONObject) send(new PiratedBannerTask("5150_1001"))).getString("image"));
    }

    @Test
    public void syncTimeIsCarriedToTheNextShelfRequest() throws Exception {
        ShelfGetTask task = new ShelfGetTask(false, null, false);
        // Nothing has been parsed yet in this test, so lastsynctime starts out empty.
        assertEquals("", sentData(task).getString("lastsynctime"));
        task.parse("{\"novel\":{\"shelfget\":{\"synctime\":\"42\"}},\"items\":[]}");
        // Parsing synctime 42 makes a new task send it, unless the third argument is true; then it
        // sends an empty value.
        assertEquals("42", sentData(new ShelfGetTask(false, null, false)).getString("lastsynctime"));
        assertEquals("", sentData(new ShelfGetTask(false, null, true)).getString("lastsynctime"));
        // An empty synctime in a reply does not overwrite the kept value, so 42 is still sent.
        task.parse("{\"novel\":{\"shelfget\":{\"synctime\":\"\"}},\"items\":[]}");
        assertEquals("42", sentData(task).getString("lastsynctime"));
    }

    @Test
    public void deadlinesAreStoredInMs() throws Exception {
        new ShelfGetTask(false, null, false).parse("{\"novel\":{\"shelfget\":{\"preset\":["
                + "{\"gid\":\"5001\",\"temp_free_deadline\":1500},{\"gid\":\"5002\"}]}},"
                + "\"items\":[{\"gid\":\"5003\",\"temp_free_deadline\":2},{\"gid\":\"5004\"}]}");
        // temp_free_deadline is multiplied by 1000, so 1500 becomes 1500000 and 2 becomes 2000; a
        // book without it is stored as -1.
        assertEquals(Long.valueOf(1500000), DeadlineStore.getInstance().deadlines.get(5001));
        assertEquals(Long.valueOf(-1), DeadlineStore.getInstance().deadlines.get(5002));
        assertEquals(Long.valueOf(2000), DeadlineStore.getInstance().deadlines.get(5003));
        assertEquals(Long.valueOf(-1), DeadlineStore.getInstance().deadlines.get(5004));
    }

    @Test
    public void syncSendsTheIndexBetweenColonAndUnderscore() throws Exception {
        // The index is the digits between a colon and the following underscore: "x:15_y" gives 15.
        // "15_x:3" has no underscore after its colon, "x:ab_y" is not a number and "" is empty, so
        // each of those gives "0". The item with an empty gid is left out of gids.
        JSONObject sent = sentData(new SyncShelfTask(asList(item("1", "a", "x:15_y"),
                item("2", "b", "15_x:3"), item("3", "c", "x:ab_y"), item("", "d", "x:9_y"),
                item("4", "e", "")), false, null));
        assertEquals("1_2_3_4", sent.getString("gids"));
        JSONObject progress = sent.getJSONObject("progress");
        assertEquals("[\"a\",\"15\"]", progress.getJSONArray("1").toString());
        assertEquals("0", progress.getJSONArray("2").getString(1));
        assertEquals("0", progress.getJSONArray("3").getString(1));
        assertEquals("0", progress.getJSONArray("4").getString(1));
        // A null list sends delall set to 1.
        assertEquals(1, sentData(new SyncShelfTask(null, false, null)).getInt("delall"));
    }

    @Test
    public void missingItemsListGivesNoResult() throws Exception {
        ShelfGetTask shelfGet = new ShelfGetTask(false, null, false);
        // Without an items list the result is null, but the synctime in the same reply is still
        // kept.
        assertNull(shelfGet.parse("{\"novel\":{\"shelfget\":{\"synctime\":\"7\"}}}"));
        assertEquals("7", sentData(shelfGet).getString("lastsynctime"));
        assertNull(new SyncShelfTask(null, false, null).parse("{\"novel\":{\"syncshelf\":{\"preset\":[]}}}"));
        assertNull(new PiratedBannerTask("1").parse("{}"));
        assertNull(new PiratedAdTask().parse("{}"));
        assertNull(new UserNameTask().parse("{}"));
        assertNull(new SourceListTask(1001, "River Town", "site-a").parse("{}"));
        assertNull(new SourceListTask(1001, "River Town", "site-a").parse("{\"items\":[]}"));
    }
}
