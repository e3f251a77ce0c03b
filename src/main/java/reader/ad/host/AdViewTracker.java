/*
 * Keeps a lifecycle callback in LifecycleDispatcher's callback list only while the ad root view is
 * attached to a window. As a result, the AdLifecycleCallback built in makeAdView stops getting
 * pause, resume and restart events after detach.
 */
package reader.ad.host;

import android.view.View;

import dispatch.LifecycleDispatcher;
import lifecycle.LifecycleCallback;

public class AdViewTracker implements View.OnAttachStateChangeListener {
    public final LifecycleCallback listener;

    public AdViewTracker(ReaderAdViewProcessor host, LifecycleCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        LifecycleDispatcher.getInstance().callbacks.add(this.listener);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        LifecycleDispatcher.getInstance().callbacks.remove(this.listener);
    }
}
