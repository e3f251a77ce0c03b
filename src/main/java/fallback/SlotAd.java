package fallback;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.List;

/**
 * An ad serving a slot, shown into its container or over the activity, reporting to its listener's
 * methods.
 */
public abstract class SlotAd {
    public static final int STATE_IDLE = 1, STATE_LOADED = 2, STATE_SHOWN = 3, STATE_CLOSED = 4, STATE_ERROR = 5;
    public final Activity activity;
    public final String slotId;
    public final boolean overlay;
    public ViewGroup container;
    public boolean autoShow;
    public int adIndex = -1;//position in the container, -1 for the end
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public String adId;//what is served
    public View view;
    public int state = STATE_IDLE;
    private final Events events;

    /** What the ad reports, passed on to the listener's methods. */
    protected interface Events {
        void loaded();

        void failed(SjmAdError error);

        void shown();

        void clicked();

        void closed();
    }

    protected SlotAd(Activity activity, String slotId, ViewGroup container, boolean overlay, Events events) {
        this.activity = activity;
        this.slotId = slotId;
        this.container = container;
        this.overlay = overlay;
        if (overlay) height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.events = events;
    }

    /** A fallback serves the slot itself. */
    public void load() {
        serve(slotId);
    }

    /** Serves the best-priced of the slot's bidding configs, or reports an error when none bids. */
    protected final void bid(String adType) {
        SjmSdkConfig.AdBidingConfig best = null;
        List<SjmSdkConfig.AdBidingConfig> configs = SjmSdkConfig.instance().getAdBidingConfig(slotId, adType);
        if (configs != null) {
            for (SjmSdkConfig.AdBidingConfig config : configs) {
                if (config.price > 0 && (best == null || config.price > best.price)) best = config;
            }
        }
        if (best != null) {
            serve(best.adId);
        } else {
            state = STATE_ERROR;
            events.failed(new SjmAdError(1, "no bid for " + slotId));
        }
    }

    private void serve(String adId) {
        this.adId = adId;
        state = STATE_LOADED;
        events.loaded();
        if (autoShow) showAd();
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void showAd() {
        show(activity);
    }

    /** Shows a loaded ad once: a view with the ad, clicked by a tap, and a close button. */
    public void show(Activity activity) {
        ViewGroup into = overlay ? (ViewGroup) activity.findViewById(android.R.id.content) : container;
        if (state != STATE_LOADED || into == null) return;
        LinearLayout root = new LinearLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        TextView ad = new TextView(activity);
        ad.setText(adId);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.clicked();
            }
        });
        TextView close = new TextView(activity);
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                events.closed();
            }
        });
        root.addView(ad, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(close);
        into.addView(root, Math.min(adIndex, into.getChildCount()), new ViewGroup.LayoutParams(width, height));
        view = root;
        state = STATE_SHOWN;
        events.shown();
    }

    public void destroy() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        state = STATE_CLOSED;
    }

    public int getState() {
        return state;
    }
}
