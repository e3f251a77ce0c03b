package callback;

import android.os.Bundle;

import app.reader.ReaderCallback;
import app.reader.ReaderManager;

/**
 * Buy from the reader's popup: hands the purchase to the host (ReaderCallback.startPayActivity),
 * which takes care of payment, then finishes the popup's activity.
 */
public class PopupYesAction implements Runnable {

    public final AuthPopupInfo info;

    public PopupYesAction(AuthPopupInfo info) {
        this.info = info;
    }

    public String from() {
        return "readpage";
    }

    @Override
    public void run() {
        ReaderCallback callback = ReaderManager.sInstance.menuCallback;
        if (callback != null) {
            Bundle extras = new Bundle();
            extras.putString("from", from());
            extras.putString("bookId", info.bookId);
            callback.startPayActivity(info.activity, extras);
        }
        info.activity.finish();
    }
}
