/*
 * Tests ReaderAdViewProcessor inside an FBReader opened on a two-chapter book, with a host proxy
 * that keeps each stats "value". The data helper builds one ad of a chosen type, with an optional
 * reward rule, and show makes the view, passes in the data, idles the main looper and attaches the
 * view. Many of the checked values are static, such as the page-view throttle, the page-view
 * counter, the video players, ReaderAdState and the reward manager. For this reason the tests
 * reset or baseline them first, and detach releases the players and the reader after each test.
 */
package reader.ad.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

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

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import addata.AdContent;
import addata.AdContentItem;
import addata.AdData;
import addata.AdGroup;
import addata.AdInfo;
import addata.RewardRule;
import addata.VideoInfo;
import adstate.ReaderAdState;
import app.reader.BookInfo;
import app.reader.ReaderCallback;
import app.reader.ReaderManager;
import chapter.ChapterItem;
import core.ChapterCallback;
import core.RewardManager;
import hvad.HvAdController;
import vvad.VvAdController;

@RunWith(RobolectricTestRunner.class)
public class ReaderAdViewProcessorTest {
    /**
     * JUnit creates a new test instance for each test, so each test starts with a new processor.
     */
    private final ReaderAdViewProcessor processor = new ReaderAdViewProcessor();
    private final List<String> statValues = new ArrayList<>();
    private ActivityController<FBReader> activity;

    /** The ad shows in an open reader of a book with two chapters; the host keeps the stats. */
    @Before
    public void openReader() {
        Application app = RuntimeEnvironment.getApplication();
        ReaderManager.appContext = app;
        ReaderManager.sInstance.menuCallback = (ReaderCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReaderCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("loadChapter")) {
                        ChapterItem one = new ChapterItem();
                        one.text = "one";
                        ChapterItem two = new ChapterItem();
                        two.text = "two";
                        ((ChapterCallback) args[1]).onChaptersLoaded(List.of(one, two));
                    } else if (method.getName().equals("sendStats")) {
                        statValues.add(((JSONObject) args[2]).optString("value"));
                    }
                    return null;
                });
        BookInfo book = new BookInfo();
        book.bookId = "42";
        activity = Robolectric.buildActivity(FBReader.class,
                new Intent(app, FBReader.class).putExtra("book_info", book)).setup();
    }

    @After
    public void detach() {
        // The root view is removed from the activity's view tree before the activity is destroyed,
        // and the static players are released so no video keeps playing into the next test.
        if (processor.adRootView.getParent() != null) {
            ((ViewGroup) processor.adRootView.getParent()).removeView(processor.adRootView);
        }
        ReaderAdViewProcessor.releaseAdPlayers();
        activity.destroy();
    }

    /**
     * Any type starting with "largeVideo" also gets a video URL; rule may be null, which means the
     * ad has no reward offer.
     */
    private static AdData data(String type, RewardRule rule) {
        AdInfo ad = new AdInfo();
        ad.type = type;
        ad.images = Collections.singletonList("https://example.com/banner.png");
        ad.clickUrl = "https://example.com/ad";
        if (type.startsWith("largeVideo")) {
            ad.videoInfo = new VideoInfo();
            ad.videoInfo.url = "https://example.com/video.mp4";
        }
        AdData data = new AdData();
        data.type = 1;
        data.group = new AdGroup();
        data.group.ads = Collections.singletonList(ad);
        AdContentItem item = new AdContentItem();
        item.rule = rule;
        data.content = new AdContent();
        data.content.items = Collections.singletonList(item);
        return data;
    }

    /** Makes the view, hands it the data and shows it in the activity. */
    private void show(AdData data) {
        processor.makeAdView(activity.get());
        processor.dataListener.onResult(data);
        // Idles the looper so that work posted by onResult has run before the view is attached.
        shadowOf(Looper.getMainLooper()).idle();
        activity.get().setContentView(processor.adRootView);
    }

    @Test
    public void bannerShowsOpensItsUrlOnceASecondAndCountsOnePvAPage() {
        // The page-view throttle is static and reset here; pvCount is also static, so the test
        // checks changes from a baseline and not from zero.
        ReaderAdViewProcessor.lastPvTime = 0;
        ReaderAdViewProcessor.lastPvKey = null;
        int pvs = InnerAdTracker.pvCount;
        show(data("banner", null));

        View banner = processor.adRootView.findViewById(R.id.ad_banner_inside);
        assertSame(processor.bannerImage, banner);
        assertEquals(2, processor.adState);
        // Attaching the shown banner counts one page view.
        assertEquals(pvs + 1, InnerAdTracker.pvCount);

        // Two quick clicks start only one activity, the one for the ad's URL; the second click
        // falls inside the one-second limit.
        banner.performClick();
        banner.performClick();
        assertEquals("https://example.com/ad",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The same page within the time limit does not add a page view.
        processor.reportPv(); // same page, too soon
        assertEquals(pvs + 1, InnerAdTracker.pvCount);

        // Moving to chapter 1 and setting lastPvTime to 0 makes it both a new page and long enough
        // ago, so attaching the view again counts a second page view.
        activity.get().setContentView(new View(activity.get()));
        ReaderManager.sInstance.setProgress(1, 0f);
        ReaderAdViewProcessor.lastPvTime = 0; // a second later
        activity.get().setContentView(processor.adRootView);
        assertEquals(pvs + 2, InnerAdTracker.pvCount);
    }

    @Test
    public void videosPlayByTypeFollowTheActivityAndStopOnReleaseOtherAdsComeFromTheFactory() {
        RewardRule rule = new RewardRule();
        rule.text = "Watch a video, read without ads";
        show(data("largeVideo", rule));
        VideoView video = HvAdController.player.videoView;
        assertTrue(video.isPlaying());
        // The video's parent is a wrapper, and that wrapper sits in the processor's adContainer.
        assertSame(processor.adContainer, ((View) video.getParent()).getParent());
        assertEquals(rule.text, processor.jiliTextView.getText().toString());
        assertEquals(View.VISIBLE, processor.jiliTextLayout.getVisibility());

        activity.pause();
        assertFalse(video.isPlaying());
        activity.resume();
        assertTrue(video.isPlaying());
        // After a stop, the video is taken out of its parent; the restart that follows puts it
        // back and starts it playing again.
        activity.pause().stop();
        ((ViewGroup) video.getParent()).removeView(video);
        activity.restart();
        assertTrue(video.isPlaying());
        assertNotNull(video.getParent());

        // The release is posted, so the container is empty and playback stopped only after the
        // looper is idled.
        processor.adListener.onAdRelease();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, processor.adContainer.getChildCount());
        assertFalse(video.isPlaying());

        ReaderAdViewProcessor vertical = new ReaderAdViewProcessor();
        vertical.makeAdView(activity.get());
        vertical.dataListener.onResult(data("largeVideoVertical", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VvAdController.player.videoView.isPlaying());
        // The vertical type plays through the separate VvAdController player and sets this tag on
        // the root view to FALSE.
        assertEquals(Boolean.FALSE, vertical.adRootView.getTag(com.sjm.sjmdaly.R.color.BC132_n));

        ReaderAdViewProcessor image = new ReaderAdViewProcessor();
        image.makeAdView(activity.get());
        image.dataListener.onResult(data("image", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(image.adContainer.getChildAt(0) instanceof NovelContainerImageView);
    }

    @Test
    public void invalidDataOrAnErrorHidesTheAd() {
        processor.makeAdView(activity.get());
        ReaderAdState.update(0);
        // Empty ad data sets the state to 3 right away, with no need to idle the looper.
        processor.dataListener.onResult(new AdData());
        assertEquals(3, ReaderAdState.state);

        ReaderAdState.update(0);
        // The error path is posted; once the looper is idled, the state is 3 and the root view is
        // hidden.
        processor.dataListener.onError();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ReaderAdState.state);
        assertEquals(View.GONE, processor.adRootView.getVisibility());
    }

    @Test
    public void readerTurningToNightRepaintsTheBackground() {
        show(data("banner", null));
        // Changing the qualifiers alone has no effect until the configuration change reaches the
        // activity, which then switches the reader to night mode.
        RuntimeEnvironment.setQualifiers("+night");
        activity.configurationChange();
        assertTrue(ReaderManager.sInstance.isNightMode());
        assertEquals(core.StatisticsHelper.getBackgroundColor(activity.get()),
                ((ColorDrawable) processor.rootLayout.getBackground()).getColor());
    }

    @Test
    public void rewardVideoClosedEarlyIsReportedOnceAndWatchedToTheEndStartsTheDataRulesTime() {
        RewardRule rule = new RewardRule();
        rule.text = "Watch a video";
        rule.type = "time";
        // A reward of type "time" with value "120", which the last idle in this test treats as 120
        // seconds.
        rule.value = "120";
        show(data("largeVideo", rule));
        ViewGroup window = (ViewGroup) processor.adRootView.getRootView();

        processor.jiliTextView.performClick();
        // Clicking the reward text adds a video view as the last child of the window's root view.
        View video = window.getChildAt(window.getChildCount() - 1);
        // Clicking the video before it ends closes it, sends one "reward_not_complete" stat and
        // gives no reward.
        video.performClick();
        assertNull(video.getParent());
        assertEquals(1, Collections.frequency(statValues, "reward_not_complete"));
        assertFalse(RewardManager.getInstance().isRewarded(null));

        processor.jiliTextView.performClick();
        // Letting the full video duration pass gives the reward and sets the state to 3; 120
        // seconds later the reward has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NovelAdJiliVideoView.DURATION));
        assertTrue(RewardManager.getInstance().isRewarded(null));
        assertEquals(3, ReaderAdState.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertFalse(RewardManager.getInstance().isRewarded(null));
    }
}
