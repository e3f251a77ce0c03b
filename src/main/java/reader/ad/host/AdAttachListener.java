/*
 * Connects the window attachment of a reader ad root view to the processor's registrations. On
 * attach it counts a page view and subscribes to theme, reward-timer and reward events. It then
 * repaints the background and, outside illegalMode, records an entrance and reports a "show"
 * event. On detach it drops the three subscriptions under the same tags the registrations used.
 */
package reader.ad.host;

import android.view.View;

import addata.RewardRule;
import common.StatisticsReporter;
import entrance.EntranceTracker;
import entrance.EntranceType;
import event.EventCenter;
import factory.AdViewFactory;
import theme.ThemeUtils;

public class AdAttachListener implements View.OnAttachStateChangeListener {
    public final ReaderAdViewProcessor host;
    /**
     * Rule taken from the first content item in onAdDataReady. It may be null, and then the timer
     * callback only refreshes ReaderAdState.
     */
    public final RewardRule rule;

    public AdAttachListener(ReaderAdViewProcessor host, RewardRule currentRule) {
        this.host = host;
        this.rule = currentRule;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderAdViewProcessor.reportPvStatic(this.host);
        ReaderAdViewProcessor.registerThemeChange(this.host);
        ReaderAdViewProcessor.bindRewardRule(this.host, this.rule);
        this.host.refreshBackground(ThemeUtils.isNightMode());
        ReaderAdViewProcessor.registerRewardListener(this.host);
        if (!ReaderAdViewProcessor.isIllegalMode(this.host)) {
            EntranceTracker.track(EntranceType.ENTRANCE, ReaderAdViewProcessor.getAdItem(this.host).info.extra);
            StatisticsReporter.reportEvent(AdViewFactory.getPageSource(true),
                    "show", "afd", "1086", "addetailurl", null, "encourage");
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // These three tags match registerThemeListener (the string), registerRewardTimer (the host
        // itself) and registerRewardEvent (rewardEventTag), so each registration made on attach is
        // undone here.
        EventCenter.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventCenter.getInstance().unregister(this.host);
        EventCenter.getInstance().unregister(ReaderAdViewProcessor.rewardEventTag);
    }
}
