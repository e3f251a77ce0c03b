package dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs actions on the main thread: execute runs one at once, submit queues it behind the work
 * already posted.
 */
public final class ActionDispatcher {

    public static final ActionDispatcher instance = new ActionDispatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ActionDispatcher() {
    }

    public void execute(Runnable action) {
        action.run();
    }

    public void submit(Runnable action) {
        handler.post(action);
    }
}
