/*
 * Drives the reader library from start to finish inside Robolectric, as a host app would. A
 * dynamic proxy stands in for the host callback: it answers chapter loads with two fixed chapters
 * and turns intent launches into real test activities, so the manager can be opened on a book and
 * queried. The later steps each build their own activity or objects and report through print. The
 * server step points the static BaseTask base URL at a local NovelServer, waits on a latch for the
 * task callback and stops the server at the end.
 */
package example;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import ad.adapter.BannerAdAdapter;

import app.reader.BookInfo;
import app.reader.ReaderCallback;
import app.reader.ReaderManager;

import callback.AuthPopupInfo;

import chapter.ChapterItem;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;

import core.ChapterCallback;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import model.UserNameResult;

import net.BaseTask;
import net.TaskCallback;

import novel.buyauth.BuyFreeAdAuthDialog;
import novel.task.UserNameTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NovelServer;

/**
 * The host app's part, run by the README's example command: open a book with the host's chapters,
 * read its page and find a chapter, change a setting, show the buy dialog, load a banner ad and
 * send one task to the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderExample {

    /**
     * Prints one labelled step so the run reads as a trace, for example "example: reader opened ->
     * true, book 1001".
     */
    private static void print(String step, Object result) {
        System.out.println("example: " + step + " -> " + result);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReaderManager manager = ReaderManager.getInstance(app);
        // Every host call goes through this single handler, keyed by method name; any method not
        // matched below is ignored and answered with null.
        manager.menuCallback = (ReaderCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReaderCallback.class}, (proxy, method, args) -> {
                    // There is no real launcher in the test runtime, so the activity named by the
                    // intent's component is built and set up with that intent.
                    if (method.getName().equals("launchIntent")) {
                        Intent intent = (Intent) args[1];
                        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                                .asSubclass(Activity.class), intent).setup();
                    } else if (method.getName().equals("loadChapter")) {
                        // Each chapter's json carries the cid that findPageIndexByCid looks up
                        // later; the text's first line reads as the chapter title.
                        ChapterItem first = new ChapterItem();
                        first.json = "{\"cid\":\"c1\"}";
                        first.text = "Chapter one\nThe river ran past the town.";
                        ChapterItem second = new ChapterItem();
                        second.json = "{\"cid\":\"c2\"}";
                        second.text = "Chapter two\nNight came over the road.";
                        ((ChapterCallback) args[1]).onChaptersLoaded(Arrays.asList(first, second));
                    } else if (method.getName().equals("startPayActivity")) {
                        print("host asked to pay", ((Bundle) args[1]).getString("from"));
                    }
                    return null;
                });

        BookInfo book = new BookInfo();
        book.bookId = "1001";
        // The proxy must already be installed here, because opening the book may call back into it
        // for chapters and launches.
        manager.startReaderWithBook(app, book, false);
        print("reader opened", manager.isOpened() + ", book " + manager.getBookId());
        print("page text", manager.getReaderText().replace("\n", " / "));
        // Searches from index 0 for the chapter whose json has cid c2, which is the second of the
        // two chapters loaded above.
        print("chapter with cid c2", manager.findPageIndexByCid(0, "c2"));
        manager.setScrollAnimation(2);
        print("scroll animation set to 2, reads back", manager.getScrollAnimation());

        // A plain activity is enough to host the dialog; a buy click finishes it, which the print
        // after the click shows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BuyFreeAdAuthDialog dialog = new BuyFreeAdAuthDialog();
        dialog.listener = new AuthPopupInfo(activity, "");
        dialog.show(activity.getFragmentManager(), "buy");
        // Without running pending transactions the fragment's views are not created yet, and
        // buyButton would still be unset.
        activity.getFragmentManager().executePendingTransactions();
        print("buy dialog button", dialog.buyButton.getText());
        dialog.buyButton.performClick();
        print("activity finished after buy", activity.isFinishing());

        // A fresh activity is used because the earlier one may already be finishing after the buy
        // click.
        Activity adActivity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(adActivity);
        new BannerAdAdapter(adActivity, "banner-slot", new SjmBannerAdListener() {
            public void onSjmAdLoaded() {
                print("banner", "loaded");
            }

            public void onSjmAdError(SjmAdError error) {
                print("banner error", error);
            }

            public void onSjmAdShow() {
                print("banner shown, views in container", container.getChildCount());
            }

            public void onSjmAdClicked() {
            }

            public void onSjmAdClosed() {
            }
        }, container).load();

        NovelServer server = new NovelServer();
        // BaseTask.server is static, so every later task in this process sends its requests to the
        // local server until it is changed again.
        BaseTask.server = server.url();
        UserNameTask task = new UserNameTask();
        task.userName = "reader";
        // The callback may arrive on another thread, so the latch holds the test until onSuccess
        // or onFail counts it down, for at most 10 seconds.
        CountDownLatch done = new CountDownLatch(1);
        task.execute(new TaskCallback() {
            public void onSuccess(Object data) {
                print("user name task", "name " + ((UserNameResult) data).name);
                done.countDown();
            }

            public void onFail() {
                print("user name task", "failed");
                done.countDown();
            }
        });
        done.await(10, TimeUnit.SECONDS);
        // Stopped only after the wait, so a slow reply still reaches the server before it shuts
        // down.
        server.stop();
    }
}
