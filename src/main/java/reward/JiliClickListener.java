package reward;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;

import addata.RewardRule;
import common.StatisticsReporter;
import factory.AdViewFactory;

/**
 * Opens the reward video over the clicked view's window; its end or early close is posted on the
 * EventCenter.
 */
public class JiliClickListener implements View.OnClickListener {
    public final RewardRule rule;
    public final String source;

    public JiliClickListener(RewardRule rule, String source) {
        this.rule = rule;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        StatisticsReporter.reportEvent(AdViewFactory.getPageSource(true), "click", source, null, rule.type, rule.value, "encourage");
        new NovelAdJiliVideoView(v.getContext()).play((ViewGroup) v.getRootView());
    }
}
