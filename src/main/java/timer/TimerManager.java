package timer;

import android.os.Handler;
import android.os.Looper;

import app.reader.ReaderManager;

/**
 * The shared refresh timer: when it fires, the reader is refreshed; a new start replaces a
 * pending one.
 */
public final class TimerManager {
    private static final TimerManager INSTANCE = new TimerManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            ReaderManager.sInstance.refreshReader();
        }
    };

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public void startTimer(long delayMillis) {
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, delayMillis);
    }
}
