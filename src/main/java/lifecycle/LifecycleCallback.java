/*
 * Receives an activity's pause, resume and restart, each with its context.
 */
package lifecycle;

import android.content.Context;

public interface LifecycleCallback {
    void onPause(Context context);

    void onResume(Context context);

    void onRestart(Context context);
}
