/*
 * Robolectric tests for four ad adapter types and the AdRegistry. The setup gives slot "bid" two
 * bidders priced 2 and 7, and gives slot "nobid" a single zero-priced bidder for each ad type;
 * "plain" gets no bidders. Each test runs one adapter per slot and idles the main looper so that
 * posted callbacks run. check then verifies the served ad id, the adapter state and the order of
 * listener events. It also verifies that tapping the ad and then its close button reports clicked
 * and then closed, and detaches the view.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;
import com.sjm.sjmsdk.core.config.SjmSdkConfig.AdBidingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fallback.SlotAd;

@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
    // "bid" has bidders (the best-priced one is served), "nobid" has only a zero bid, "plain" none.
    private static final String[] SLOTS = {"bid", "nobid", "plain"};
    /**
     * Same order as SLOTS. "bid" expects the bidder priced 7. "nobid" and "plain" expect an ad
     * whose id is the slot name, so the zero-priced "none" bidder is never served.
     */
    private static final String[] SERVED = {"high", "nobid", "plain"};

    private Activity activity;

    @Before
    public void setUp() {
        // A fully set-up activity provides the content frame that interstitials attach to, and a
        // context for the containers.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Bidding is configured separately for each slot and ad type, so every adapter type under
        // test needs its own entries.
        for (String type : new String[] {"BannerAD", "FullScreenVideoAd", "InterstitialAd", "NativeExpress"}) {
            SjmSdkConfig.instance().setAdBidingConfig("bid", type,
                    Arrays.asList(new AdBidingConfig("low", 2), new AdBidingConfig("high", 7)));
            SjmSdkConfig.instance().setAdBidingConfig("nobid", type, Arrays.asList(new AdBidingConfig("none", 0)));
        }
    }

    @Test
    public void bannerShowsAtItsIndexInALaterContainer() {
        for (int i = 0; i < SLOTS.length; i++) {
            Events events = new Events();
            BannerAdAdapter adapter = new BannerAdAdapter(activity, SLOTS[i], events, null);
            FrameLayout container = new FrameLayout(activity);
            // A placeholder child holds index 0, so an ad found at index 1 proves that setAdIndex
            // was honoured.
            container.addView(new View(activity));
            adapter.setContainer(container);
            adapter.setAdIndex(1);
            adapter.load();
            idle();
            // delegate is the SlotAd the adapter ended up with; its view must be the second child.
            assertSame(((SlotAd) adapter.delegate).view, container.getChildAt(1));
            check(i, events, adapter.delegate, adapter.getState(), "loaded", "shown");
        }
        // Without setAdIndex, a bidding banner and the fallback after a failed bid both go to the top.
        for (String slot : new String[] {"bid", "nobid"}) {
            FrameLayout container = new FrameLayout(activity);
            container.addView(new View(activity));
            // Here the container goes through the constructor instead of setContainer.
            BannerAdAdapter adapter = new BannerAdAdapter(activity, slot, new Events(), container);
            adapter.load();
            idle();
            // Index 0 means the ad was inserted ahead of the placeholder.
            assertSame(((SlotAd) adapter.delegate).view, container.getChildAt(0));
        }
    }

    @Test
    public void fullScreenVideoShowsOverTheActivity() {
        for (int i = 0; i < SLOTS.length; i++) {
            Events events = new Events();
            FullScreenVideoAdAdapter adapter = new FullScreenVideoAdAdapter(activity, SLOTS[i], events);
            adapter.load();
            idle();
            // For this type, showing is a separate call after loading; the events must read loaded
            // and cached before shown and complete.
            adapter.showAd();
            idle();
            check(i, events, adapter.delegate, adapter.getState(), "loaded", "cached", "shown", "complete");
        }
    }

    @Test
    public void interstitialShowsItselfAndIsDestroyed() {
        for (int i = 0; i < SLOTS.length; i++) {
            Events events = new Events();
            InterstitialAdAdapter adapter = new InterstitialAdAdapter(activity, SLOTS[i], events);
            // With auto-show on, loading alone must attach the ad to the activity's content frame.
            adapter.setAutoShow(true);
            adapter.load();
            idle();
            View view = ((SlotAd) adapter.delegate).view;
            assertSame(activity.findViewById(android.R.id.content), view.getParent());
            check(i, events, adapter.delegate, adapter.getState(), "loaded", "shown");
        }
        // Without auto-show, the plain slot is shown by an explicit call. destroy must then detach
        // the view and leave the adapter in the closed state.
        Events events = new Events();
        InterstitialAdAdapter adapter = new InterstitialAdAdapter(activity, "plain", events);
        adapter.load();
        adapter.show(activity);
        adapter.destroy();
        assertNull(((SlotAd) adapter.delegate).view.getParent());
        assertEquals(SlotAd.STATE_CLOSED, adapter.getState());
    }

    @Test
    public void nativeExpressShowsInItsContainerAtItsSize() {
        for (int i = 0; i < SLOTS.length; i++) {
            Events events = new Events();
            FrameLayout container = new FrameLayout(activity);
            NativeExpressAdAdapter adapter = new NativeExpressAdAdapter(activity, SLOTS[i], events, container);
            // The requested 300 by 200 size is checked through the width in the layout params of
            // the container's single child.
            adapter.setAdSize(new SjmSize(300, 200));
            adapter.setAutoShow(true);
            adapter.load();
            idle();
            assertEquals(1, container.getChildCount());
            assertEquals(300, container.getChildAt(0).getLayoutParams().width);
            check(i, events, adapter.delegate, adapter.getState(), "loaded", "shown");
        }
    }

    @Test
    public void registryKeepsTheLastRegistrationApartFromTheQueue() {
        AdRegistry registry = new AdRegistry();
        // enqueue alone does not count as a registration. A second register for the same key
        // replaces the load count and the payload, while the registered count stays 1 and the
        // queue still holds one entry.
        registry.enqueue("a");
        assertFalse(registry.hasRegistrations());
        registry.register("a", 1, "first");
        registry.register("a", 3, "second");
        assertEquals(1, registry.getRegisteredCount());
        assertEquals(Integer.valueOf(3), registry.getLoadCounts().get("a"));
        assertEquals("second", registry.getPayloads().get("a"));
        assertEquals(1, registry.getQueueSize());
    }

    /** Checks what was served and heard, then taps the ad and its close button. */
    private void check(int slot, Events events, Object delegate, int state, String... heard) {
        SlotAd ad = (SlotAd) delegate;
        assertEquals(SERVED[slot], ad.adId);
        assertEquals(SlotAd.STATE_SHOWN, state);
        assertEquals(Arrays.asList(heard), events.seen);
        ViewGroup view = (ViewGroup) ad.view;
        // performClick returns true only when a click listener is set, so both children must be
        // wired.
        assertTrue(view.getChildAt(0).performClick());
        assertTrue(view.getChildAt(1).performClick());
        idle();
        assertNull(view.getParent());
        // Only the events after the load and show phase are compared, so clicked and closed must
        // follow them in that order.
        assertEquals(Arrays.asList("clicked", "closed"), events.seen.subList(heard.length, events.seen.size()));
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so callbacks posted by the adapters
        // are delivered before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One recorder serves all four listener interfaces; each callback appends a short label, so
     * the order can be asserted.
     */
    private static class Events implements SjmBannerAdListener, SjmFullScreenVideoAdListener,
            SjmInterstitialAdListener, SjmNativeExpressAdListener {
        final List<String> seen = new ArrayList<>();

        @Override public void onSjmAdLoaded() { seen.add("loaded"); }
        @Override public void onSjmAdError(SjmAdError error) { seen.add("error"); }
        @Override public void onSjmAdShow() { seen.add("shown"); }
        @Override public void onSjmAdClicked() { seen.add("clicked"); }
        @Override public void onSjmAdClosed() { seen.add("closed"); }
        @Override public void onSjmAdVideoCached() { seen.add("cached"); }
        @Override public void onSjmAdVideoComplete() { seen.add("complete"); }
    }
}
