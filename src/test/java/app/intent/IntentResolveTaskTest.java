/*
 * Tests IntentResolveTask running on its own thread. The task must write into a one-slot result
 * array the first candidate intent that the package manager can resolve, or leave null when no
 * candidate resolves. Robolectric's shadow package manager knows only the activities added to it,
 * so a component in another package never resolves.
 */
package app.intent;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class IntentResolveTaskTest {

    /**
     * Runs the task on a new thread and waits on the latch, so the task must count down even when
     * nothing resolves. The array is read only after await, and await also makes the worker's
     * write visible to this thread.
     */
    private Intent[] runOnWorker(ArrayList<Intent> candidates) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent[] results = new Intent[1];
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(new IntentResolveTask(results, candidates, context, latch)).start();
        latch.await();
        return results;
    }

    @Test
    public void workerStoresFirstIntentThatResolves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName here = new ComponentName(context.getPackageName(), "app.Here");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(here);
        ArrayList<Intent> candidates = new ArrayList<>();
        candidates.add(new Intent().setComponent(new ComponentName("other.pkg", "other.Missing")));
        Intent resolvable = new Intent().setComponent(here);
        candidates.add(resolvable);
        // An equal intent placed after the resolvable one; assertSame shows that the first match
        // is kept.
        candidates.add(new Intent().setComponent(here));

        assertSame(resolvable, runOnWorker(candidates)[0]);
    }

    @Test
    public void noResolvableCandidateGivesNull() throws Exception {
        ArrayList<Intent> candidates = new ArrayList<>();
        candidates.add(new Intent().setComponent(new ComponentName("other.pkg", "other.Missing")));

        assertNull(runOnWorker(candidates)[0]);
    }
}
