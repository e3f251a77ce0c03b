/*
 * Tests two web bridge handlers that keep the callback from the latest JS call and deliver data to
 * it by posting to the main looper. Robolectric holds posted tasks until the looper is idled. This
 * lets the tests check that nothing is delivered synchronously and that delivery happens on the UI
 * thread.
 */
package com.kwad.components.core.webview.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kwad.sdk.core.response.kwai.ResponseData;
import com.kwad.sdk.core.webview.kwai.WebCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {

    private final List<ResponseData> received = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    /**
     * Records each delivery and its thread, so the test can check both.
     */
    private final WebCallback callback = data -> {
        received.add(data);
        threads.add(Thread.currentThread());
    };
    private final ResponseData data = new ResponseData() { };

    @Test
    public void rewardReachesLatestCallbackOnUiThread() {
        GiveRewardInAdvanceHandler handler = new GiveRewardInAdvanceHandler();
        // A reward dispatched before any JS call never reaches callback. The throwing callback is
        // replaced by the second JS call, so exactly one delivery arrives.
        handler.dispatchReward(data);
        handler.handleJsCall("{}", d -> { throw new AssertionError("replaced callback called"); });
        handler.handleJsCall("{}", callback);
        handler.dispatchReward(data);
        assertTrue(received.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertSame(data, received.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void convertStatusIsDeliveredUntilDestroy() {
        RegisterConvertStatusListenerHandler handler = new RegisterConvertStatusListenerHandler();
        handler.handleJsCall("{}", callback);
        handler.dispatchConvertStatus(data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        // After onDestroy nothing is delivered, including a status dispatched before onDestroy
        // whose post had not yet run. A new JS call must register the callback again.
        handler.onDestroy();
        handler.dispatchConvertStatus(data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        handler.handleJsCall("{}", callback);
        handler.dispatchConvertStatus(data);
        handler.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
