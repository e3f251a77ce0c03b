/*
 * Attach handler that makeAdView installs. It makes the same page-view, theme, timer and reward
 * registrations as AdAttachListener, but builds its own time RewardRule from a stored free-ad
 * duration rather than from ad data. It does no entrance or show tracking. Detaching removes the
 * three subscriptions.
 */
package reader.ad.host;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import addata.RewardRule;
import base.AppRuntime;
import event.EventCenter;
import theme.ThemeUtils;

public class RewardAdAttachListener implements View.OnAttachStateChangeListener {
    public final ReaderAdViewProcessor host;

    public RewardAdAttachListener(ReaderAdViewProcessor host) {
        this.host = host;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderAdViewProcessor.reportPvStatic(this.host);
        ReaderAdViewProcessor.registerThemeChange(this.host);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppRuntime.getAppContext());
        if (sp != null) {
            int freeAdTime = sp.getInt("reward_video_free_ad_time", 15); //免广告时间（分钟）
            RewardRule rule = new RewardRule();
            rule.type = "time";
            // Minutes become seconds: the default 15 becomes "900", which registerRewardTimer
            // multiplies by 1000 to get 900000.
            rule.value = ""+freeAdTime* 60;
            ReaderAdViewProcessor.bindRewardRule(this.host, rule);
        }
        this.host.refreshBackground(ThemeUtils.isNightMode());
        ReaderAdViewProcessor.registerRewardListener(this.host);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventCenter.getInstance().unregister("EVENT_TAG_THEME_CHANGE");
        EventCenter.getInstance().unregister(this.host);
        EventCenter.getInstance().unregister(ReaderAdViewProcessor.rewardEventTag);
    }
}
