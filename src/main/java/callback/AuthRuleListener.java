package callback;

import android.app.Activity;

/**
 * The activity showing AuthRuleDialog, finished when the dialog closes.
 */
public class AuthRuleListener {

    public final Activity activity;

    public AuthRuleListener(Activity activity) {
        this.activity = activity;
    }
}
