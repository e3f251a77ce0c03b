/*
 * Checks the buy dialog, the timed buy dialog and the rule dialog against a proxy host callback
 * that records every pay request and stats event. Each test shows a dialog on one activity through
 * the show helper, clicks a button and then checks the recorded calls, the wording and whether the
 * activity is finishing. Stored auth comes from the static AuthStore and the host callback lives
 * on the static ReaderManager instance; setUp installs both and tearDown clears them, so one
 * test's stored auth or callback never carries into the next.
 */
package novel.buyauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.reader.ReaderCallback;
import app.reader.ReaderManager;
import callback.AuthDialogListener;
import callback.AuthPopupInfo;
import callback.AuthRuleListener;
import common.AuthStore;

@RunWith(RobolectricTestRunner.class)
public class BuyAuthDialogsTest {

    /**
     * Holds the raw arguments of each startPayActivity call: index 0 is the activity and index 1
     * is the extras Bundle.
     */
    private final List<Object[]> pays = new ArrayList<>();
    /**
     * Holds the JSON payload, argument index 2, of each sendStats call, in call order.
     */
    private final List<JSONObject> stats = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the static context and callback directly, without going through getInstance, so no
        // reader has to be opened.
        ReaderManager.appContext = activity.getApplicationContext();
        ReaderManager.sInstance.menuCallback = (ReaderCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ReaderCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startPayActivity")) {
                        pays.add(args);
                    } else if (method.getName().equals("sendStats")) {
                        stats.add((JSONObject) args[2]);
                    }
                    return null;
                });
    }

    @After
    public void tearDown() {
        // Static fields outlive the test instance, so they are reset here to stop a test's
        // callback or stored auth from leaking into the next test.
        ReaderManager.sInstance.menuCallback = null;
        AuthStore.instance.authInfo = null;
    }

    /**
     * Runs pending transactions right away so onCreateView has filled in the dialog's view fields
     * before the caller reads them.
     */
    private <T extends DialogFragment> T show(T dialog) {
        dialog.show(activity.getFragmentManager(), "dialog");
        activity.getFragmentManager().executePendingTransactions();
        return dialog;
    }

    /**
     * Puts a fresh AuthInfo in the shared store; a remainTime of 0 gives the plain buy wording,
     * while a positive value gives the rebuy wording.
     */
    private static void storeAuth(String ruleDesc, long remainTime) {
        AuthStore.instance.authInfo = new AuthStore.AuthInfo();
        AuthStore.instance.authInfo.ruleDesc = ruleDesc;
        AuthStore.instance.authInfo.remainTime = remainTime;
    }

    private void assertText(String expected, TextView view) {
        assertEquals(expected, view.getText().toString());
    }

    /**
     * When rebuy is true, the description is the remaining-time prefix formatted with time and the
     * button shows the rebuy text; otherwise both show the plain buy strings and time is not used.
     */
    private void assertWording(boolean rebuy, String time, TextView buyDesc, TextView button) {
        assertText(rebuy ? activity.getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1, time)
                : activity.getString(R.string.novel_buy_free_ad_auth_dialog_btn_desc), buyDesc);
        assertText(activity.getString(rebuy ? R.string.novel_buy_free_ad_auth_dialog_btn_rebuy
                : R.string.novel_buy_free_ad_auth_dialog_btn), button);
    }

    /**
     * An empty bookId is the reader-popup case, reported as "readpage"; a real id such as "42" is
     * the bookshelf case, which sends that id with the pay request.
     */
    private BuyFreeAdAuthDialog showBuyDialog(String bookId) {
        BuyFreeAdAuthDialog dialog = new BuyFreeAdAuthDialog();
        dialog.listener = new AuthPopupInfo(activity, bookId);
        return show(dialog);
    }

    @Test
    public void buyFromReaderPopupHandsPurchaseToHostReportsAndFinishes() {
        storeAuth("stored rule", 0);
        BuyFreeAdAuthDialog dialog = showBuyDialog("");
        assertText("stored rule", dialog.ruleDescView);
        assertFalse(dialog.buyFreeAdTitleView.getText().toString().isEmpty());
        assertWording(false, null, dialog.buyDescView, dialog.buyButton);

        // In the reader-popup case the pay request is made right away, not posted, so pays holds
        // it without idling the looper.
        dialog.buyButton.performClick();

        assertEquals(1, pays.size());
        assertSame(activity, pays.get(0)[0]);
        assertEquals("readpage", ((Bundle) pays.get(0)[1]).getString("from"));
        assertEquals("popupyes", stats.get(0).optString("value"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remainingTimeGivesRebuyWordingUnlessJsonBringsItsOwnRule() {
        // 90000 is read as seconds: 90000 = 86400 + 3600, which is one day and one hour, hence
        // "1天1小时".
        storeAuth("stored rule", 90000);
        BuyFreeAdAuthDialog stored = showBuyDialog("");
        assertWording(true, "1天1小时", stored.buyDescView, stored.buyButton);

        // With AUTH_JSON_USE_OUT_DATA set, the JSON replaces the stored auth: its rule text is
        // shown and, since it has no remain time, the plain wording comes back even though the
        // store holds 90000.
        BuyFreeAdAuthDialog outData = show(new BuyFreeAdAuthDialog(
                "{\"AUTH_JSON_USE_OUT_DATA\":true,\"AUTH_JSON_RULE_DESC\":\"json rule\"}"));
        assertText("json rule", outData.ruleDescView);
        assertWording(false, null, outData.buyDescView, outData.buyButton);
    }

    @Test
    public void buyForBookIsQueuedAsBookshelfPurchase() {
        BuyFreeAdAuthDialog dialog = showBuyDialog("42");
        // No auth is stored in this test, so the rule text is empty.
        assertText("", dialog.ruleDescView);

        dialog.buyButton.performClick();
        // The bookshelf purchase is posted to the main looper, so nothing is recorded until the
        // looper is idled.
        assertTrue(pays.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        Bundle extras = (Bundle) pays.get(0)[1];
        assertEquals("bookshelf", extras.getString("from"));
        assertEquals("42", extras.getString("bookId"));
        assertEquals("noad", stats.get(0).optString("source"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeReportsCancelAndFinishesWithoutBuying() {
        // The close path also posts its work, so the looper is idled before the stat and the
        // finish are checked.
        showBuyDialog("").closeButton.performClick();

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pays.isEmpty());
        assertEquals("popupcancel", stats.get(0).optString("value"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeDialogShowsJsonRemainTimeAndBuysThroughListener() {
        // 5400 seconds is 3600 + 1800, which is one hour and thirty minutes, hence "1小时30分钟".
        BuyFreeAdAuthTimeDialog dialog = new BuyFreeAdAuthTimeDialog(
                "{\"AUTH_JSON_REMAIN_TIME\":5400,\"AUTH_JSON_RULE_DESC\":\"json rule\"}");
        dialog.listener = new AuthDialogListener(activity);
        show(dialog);
        assertText("json rule", dialog.ruleDescView);
        assertWording(true, "1小时30分钟", dialog.buyDescView, dialog.buyButton);

        dialog.buyButton.performClick();

        assertEquals(1, pays.size());
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs in landscape to cover the dialog's landscape layout.
     */
    @Test
    @Config(qualifiers = "land")
    public void timeDialogWithoutRemainTimeOffersBuyAndCloseFinishes() {
        // An empty JSON object carries no remain time, so the plain buy wording is expected.
        BuyFreeAdAuthTimeDialog dialog = new BuyFreeAdAuthTimeDialog("{}");
        dialog.listener = new AuthDialogListener(activity);
        show(dialog);
        assertWording(false, null, dialog.buyDescView, dialog.buyButton);

        dialog.closeButton.performClick();

        assertTrue(pays.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void ruleDialogShowsStoredRuleAndCloseFinishes() {
        storeAuth("stored rule", 0);
        AuthRuleDialog dialog = new AuthRuleDialog();
        dialog.listener = new AuthRuleListener(activity);
        show(dialog);
        assertText("stored rule", dialog.ruleDescView);
        // Showing the rule dialog alone does not finish the activity; only the close click does.
        assertFalse(activity.isFinishing());

        dialog.closeButton.performClick();

        assertTrue(activity.isFinishing());
    }
}
