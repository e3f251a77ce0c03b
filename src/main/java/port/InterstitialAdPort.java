package port;

import android.app.Activity;

/** An interstitial ad for a placement, shown over the activity. */
public interface InterstitialAdPort {
    void load();

    void show(Activity activity);

    void setAutoShow(boolean autoShow);

    int getState();

    void destroy();
}
