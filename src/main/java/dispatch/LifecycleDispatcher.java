/*
 * Hands activity lifecycle events to the LifecycleCallbacks in its public list. getInstance
 * registers the singleton on the application context, and registers again whenever that context
 * differs from the one used last. A stop is remembered for each activity, so that activity's next
 * start reports onRestart, while a first start reports nothing. Pause and resume go to every
 * callback, and create, state saving and destroy are ignored.
 */
package dispatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import base.AppRuntime;
import lifecycle.LifecycleCallback;

/**
 * Hears the activities' lifecycle (registered on the running application when first used there)
 * and hands pause, resume and restart (a start after a stop) to its callbacks.
 */
public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    private static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();
    private static Application registeredOn;

    /**
     * Each dispatch loops over a copy of this list, so a callback may add or remove callbacks
     * without ConcurrentModificationException.
     */
    public final List<LifecycleCallback> callbacks = new ArrayList<>();
    /**
     * Weak keys let an activity that is gone drop out of the set without an explicit remove.
     */
    private final Set<Activity> stopped = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized LifecycleDispatcher getInstance() {
        // The app context must be an Application, or this cast throws ClassCastException.
        Application app = (Application) AppRuntime.getAppContext();
        if (registeredOn != app) {
            app.registerActivityLifecycleCallbacks(INSTANCE);
            registeredOn = app;
        }
        return INSTANCE;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // remove returns true only for an activity stopped before. Stop then start gives one
        // onRestart, and a second start with no stop between gives none.
        if (stopped.remove(activity)) {
            for (LifecycleCallback callback : new ArrayList<>(callbacks)) {
                callback.onRestart(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleCallback callback : new ArrayList<>(callbacks)) {
            callback.onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
