package callback;

import android.app.Activity;

/**
 * The activity showing BuyFreeAdAuthTimeDialog; buying hands the purchase to the host like the
 * reader's popup does.
 */
public class AuthDialogListener {

    public final Activity activity;

    public AuthDialogListener(Activity activity) {
        this.activity = activity;
    }

    public void onBuyClick() {
        new PopupYesAction(new AuthPopupInfo(activity, null)).run();
    }
}
