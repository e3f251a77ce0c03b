package app.intent;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Resolves an intent from the candidates, stores it in the first slot of the
 * result array and then releases the latch.
 */
public final class IntentResolveTask implements Runnable {

    public final Intent[] results;
    public final ArrayList candidates;
    public final Context context;
    public final CountDownLatch latch;

    public IntentResolveTask(final Intent[] result, final ArrayList candidates, final Context context, final CountDownLatch latch) {
        this.results = result;
        this.candidates = candidates;
        this.context = context;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Needs results.length of at least one; only index 0 is written.
        results[0] = IntentResolver.resolve(candidates, context);
        // Counting down after the store lets a thread returning from await() read results[0].
        latch.countDown();
    }
}
