/*
 * Holds an Intent together with a JSONObject parsed from a parameter string; a null or empty
 * string skips parsing and leaves json null.
 */
package app.intent;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentParams {
    public JSONObject json;
    public Intent intent;

    public IntentParams(final String param, final Intent intent) {
        if (!TextUtils.isEmpty(param)) {
            try {
                json = new JSONObject(param);
            } catch (JSONException e) {
                // A parse failure is only printed, not rethrown, so json stays null and callers
                // must check it before use.
                e.printStackTrace();
            }
        }
        this.intent = intent;
    }
}
