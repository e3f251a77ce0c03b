package callback;

import android.app.Activity;

/**
 * What BuyFreeAdAuthDialog acts on: the activity showing it and, when opened from the bookshelf,
 * the book's id (empty from the reader's popup).
 */
public class AuthPopupInfo {

    public final Activity activity;
    public final String bookId;

    public AuthPopupInfo(Activity activity, String bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }
}
