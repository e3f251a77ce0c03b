/*
 * Builds and fills the ad slot shown inside the reader. makeAdView inflates a root layout, caches
 * its child views, creates the large-video (HvAdController) and vertical-video (VvAdController)
 * controllers and marks the state ready. Once adData is set, onAdDataReady sets up the reward rule
 * and tries, in order, a vertical video, a large video, a banner, and a plain view built from
 * adItem. Attach listeners register theme, timer and reward events keyed by the theme string, the
 * processor itself and rewardEventTag, and detach removes them. The page-view throttle and the
 * controllers' player state are static, so all instances share them.
 */
package reader.ad.host;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.inner.widget.NovelAdInnerJiliTextView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.jv.widget.NovelAdJiliVideoView;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ad.NovelAdRootView;
import com.sjm.sjmdaly.R;

import logging.LogUtils;

import java.util.List;

import addata.AdContent;
import addata.AdContentItem;
import addata.AdData;
import addata.AdGroup;
import addata.AdInfo;
import addata.RewardRule;
import addata.VideoInfo;
import aditem.AdItem;
import aditem.AdItemInfo;
import aditem.PhraseStyle;
import adstate.AdConfig;
import adstate.ReaderAdState;
import adview.AdViewProcessor;
import app.reader.ReaderManager;
import base.AppRuntime;
import callback.DataCallback;
import common.StatisticsReporter;
import core.DeviceUtils;
import core.RewardManager;
import core.RewardReporter;
import core.StatisticsHelper;
import core.ThemeChangeEvent;
import event.EventCenter;
import factory.AdViewFactory;
import hvad.HvAdController;
import listener.EventCallback;
import message.MessageBus;
import resource.ResourceUtils;
import reward.JiliClickListener;
import state.AdShowState;
import theme.ThemeUtils;
import vvad.VvAdController;

public class ReaderAdViewProcessor implements View.OnClickListener, AdViewProcessor {
    /**
     * Tag for the reward-not-complete subscription. The same object is used to unregister it on
     * detach, inside its own callback, and in releaseAdPlayers.
     */
    public static final Object rewardEventTag = new Object();

    /**
     * Written only through setAdState. makeAdView skips everything when it is 2 and skips
     * controller creation when it is 1.
     */
    public volatile int adState = 0; // 0-empty 1-preparing 2-ready

    /**
     * Static, so the one-second throttle and the changed-key check in reportPv apply across every
     * processor instance.
     */
    public static String lastPvKey;
    public static long lastPvTime;

    public AdItem adItem;
    public AdConfig adConfig;
    public String adSource;
    public HvAdController adController;
    public VvAdController vvAdController; // vertical video ad controller
    public NovelAdRootView adRootView;
    public RelativeLayout adContainer;
    public RelativeLayout bitmapContainer;
    public RelativeLayout jiliTextLayout; //激励文案区域。
    public NovelAdInnerJiliTextView jiliTextView; //激励文案
    public AdData adData; //广告数据。
    public DataCallback<AdData> dataListener; //数据回调接口
    public AdViewListener adListener;
    public String bannerUrl; //banner
    public NovelContainerImageView bannerImage;
    /**
     * When true, the reward rule setup and bitmap messages are skipped, page views are not
     * reported and the controllers are created with false. The video methods then pick their
     * *_illegal layouts.
     */
    public boolean illegalMode = false;
    public View rootLayout;

    public ReaderAdViewProcessor() {
        this.dataListener = new AdDataCallback(this);
    }

    /**
     * 广告数据就绪后展示广告
     */
    public static void onAdDataReady(ReaderAdViewProcessor host) {
        // Nothing happens while adData is null. The tail of this method relies on adRootView
        // having been inflated by makeAdView, because it adds the attach listener to it directly.
        if (host.adData != null) {
            RelativeLayout rootView = host.adRootView;
            if (rootView != null) {
                // Marks the root view with TRUE under this resource key before any display step.
                // showVerticalVideo may overwrite the mark.
                rootView.setTag(R.color.BC132_n, Boolean.TRUE);
            }
            RewardRule rewardRule = null;
            InnerAdTracker.onShowStart();
            boolean adSupported = ResourceUtils.isAdSupported();
            int shown = 0;
            // The rule is used only when ads are supported, illegalMode is off and the first
            // content item carries a rule. That rule is also given to AdAttachListener below;
            // otherwise null is passed.
            if (adSupported && !host.illegalMode) {
                AdData data = host.adData;
                if (data != null) {
                    AdContent content = data.content;
                    if (content != null) {
                        List<AdContentItem> items = content.items;
                        if (items != null && items.size() != 0 && items.get(0) != null
                                && host.adData.content.items.get(0).rule != null) {
                            rewardRule = host.adData.content.items.get(0).rule;
                            String text = rewardRule.text;
                            JiliClickListener clickListener = new JiliClickListener(rewardRule,
                                    host.adConfig == null ? "" : host.adConfig.source);
                            host.jiliTextView.m(text).l(clickListener);
                            host.jiliTextLayout.setVisibility(View.VISIBLE);
                            if (!DeviceUtils.isLiteMode()) {
                                // Outside lite mode, the bitmap refresh message is sent as soon as
                                // jiliTextLayout is shown.
                                MessageBus.send("updateAdBitmap", "");
                            }
                        }
                    }
                }
            }
            AdData data = host.adData;
            int type = data.type;
            // Type 1 runs the display cascade and type 2 only records SHOW. Any other type shows
            // nothing, hides nothing and still gets the listeners below.
            if (type == 1) {
                AdGroup group = StatisticsHelper.getAdGroup(data);
                if (group != null) {
                    List<AdInfo> ads = group.ads;
                    if (ads != null && ads.size() != 0) {
                        AdInfo first = ads.get(0);
                        if (first != null) {
                            PhraseStyle verticalStyle = host.adData.phraseStyle;
                            VideoInfo verticalInfo;
                            boolean verticalShown;
                            // The vertical path is tried first, only for the two vertical types
                            // and only when video info exists. The type and extra fields are
                            // copied onto that video info before binding.
                            if (("largeVideoVertical".equals(first.type) || "largeVideoDownloadVertical".equals(first.type))
                                    && (verticalInfo = first.getVideoInfo()) != null) {
                                verticalInfo.type = first.type;
                                verticalInfo.extra = first.extra;
                                verticalShown = host.showVerticalVideo(verticalInfo, verticalStyle);
                            } else {
                                verticalShown = false;
                            }
                            // Fallback order is large video, then banner, then a plain view from
                            // adItem. Example: a "banner" first ad with one image fails both video
                            // checks, showBannerAd returns true, and shown becomes 1.
                            if (!verticalShown) {
                                PhraseStyle largeStyle = host.adData.phraseStyle;
                                VideoInfo largeInfo;
                                boolean largeShown;
                                if (("largeVideo".equals(first.type) || "largeVideoDownload".equals(first.type))
                                        && (largeInfo = first.getVideoInfo()) != null) {
                                    largeInfo.type = first.type;
                                    largeShown = host.showLargeVideo(largeInfo, largeStyle);
                                } else {
                                    largeShown = false;
                                }
                                if (!largeShown && !host.showBannerAd(first)) {
                                    AdItem item = host.adItem;
                                    if (item != null) {
                                        AdItemInfo info = item.info;
                                        if (info != null) {
                                            AdInfo itemAd = info.adInfo;
                                            // The plain view is used only when adItem's ad has no
                                            // video info, and it is added to adContainer.
                                            if (itemAd != null && itemAd.getVideoInfo() == null && host.adRootView != null) {
                                                RelativeLayout container = host.adContainer;
                                                if (container != null) {
                                                    container.addView(AdViewFactory.createAdView(!host.illegalMode, false, item));
                                                    shown = 1;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    shown = 1;
                                }
                            } else {
                                shown = 1;
                            }
                        }
                    }
                }
                // On success: repaint, set adState to 2, and send the bitmap message outside lite
                // mode and illegalMode. On failure: set ReaderAdState to 3 and post AdHideTask,
                // which hides the root view only in illegalMode.
                if (shown != 0) {
                    host.refreshBackground(ThemeUtils.isNightMode());
                    host.setAdState(2);
                    if (!DeviceUtils.isLiteMode() && !host.illegalMode) {
                        MessageBus.send("updateAdBitmap", "");
                    }
                    LogUtils.d("adinside", "step1 in host: make AFD ad suc");
                } else {
                    // In lite mode, failure records a DISCARD show state and an error report;
                    // otherwise only InnerAdTracker.showFailed is set.
                    if (DeviceUtils.isLiteMode()) {
                        StatisticsHelper.setShowState(AdShowState.DISCARD);
                        StatisticsHelper.reportError("adcontenterror");
                    } else {
                        InnerAdTracker.showFailed = true;
                    }
                    LogUtils.d("adinside", "show afd ad fail\uff0c hide ad");
                    ReaderAdState.update(3);
                    StatisticsReporter.post(new AdHideTask(host));
                }
            } else if (type == 2) {
                StatisticsHelper.setShowState(AdShowState.SHOW);
            }
            // The listener is replaced on each call, but each call adds one more AdAttachListener
            // to the same root view.
            host.adListener = new AdStateListener(host);
            host.adRootView.addOnAttachStateChangeListener(new AdAttachListener(host, rewardRule));
            if (!host.illegalMode) {
                RelativeLayout attachedRoot = host.adRootView;
                if (attachedRoot != null) {
                    attachedRoot.invalidate();
                }
            }
        }
    }

    /**
     * 释放视频播放器
     */
    public static void releaseAdPlayers() {
        // Static and process-wide. It drops the reward-not-complete subscription, releases each
        // controller's player if there is one, and nulls all of both controllers' static
        // current-ad fields, which affects every processor.
        EventCenter.getInstance().unregister(rewardEventTag);

        NovelAdHvPlayer hvPlayer = HvAdController.player;
        if (hvPlayer != null)
            hvPlayer.E();
        HvAdController.player = null;
        HvAdController.currentItem = null;
        HvAdController.currentRootView = null;
        HvAdController.currentSource = null;
        HvAdController.currentStyle = null;
        HvAdController.currentContainer = null;
        HvAdController.currentCallback = null;

        NovelAdVvPlayer vvPlayer = VvAdController.player;
        if (vvPlayer != null)
            vvPlayer.E();
        VvAdController.player = null;
        VvAdController.currentItem = null;
        VvAdController.currentRootView = null;
        VvAdController.currentStyle = null;
    }


    /**
     * Reports a page view only when at least 1000 ms have passed since the previous call and the
     * page key has changed. Both static trackers are updated on every call, even a suppressed one.
     * Example: calls at 4000 and 4500 with different keys; the second sees an interval of 500 and
     * is dropped, and the next call measures from 4500. On the first call lastPvKey is null, so a
     * null pageKey counts as unchanged.
     */
    public final void reportPv() {
        final long now = System.currentTimeMillis();
        final long interval = now - lastPvTime;
        lastPvTime = now;
        final String adKey = AdPageState.getInstance().pageKey;
        boolean isDiffAd = !TextUtils.equals(adKey, lastPvKey);
        lastPvKey = adKey;
        if (interval >= 1000 && isDiffAd) {
            // In lite mode or illegalMode the trackers are still updated, but nothing is reported.
            if (!DeviceUtils.isLiteMode() && !illegalMode) {
                InnerAdTracker.onShowPv();
                InnerAdTracker.reportShowPv();
                LogUtils.d("bannerAls", "adinside show pv");
            }
        }
    }

    /**
     * 初始化广告XML文件
     */
    public void makeAdView(Context context) {
        LogUtils.d("adinside", "step1.1 in host: makeAdView");
        // When adState is already ready, the existing views are kept and nothing is inflated or
        // registered again. resetAdState reopens this path.
        if (adState == 2) {
            return;
        }
        int layoutId = getLayoutId();
        // Inflated with the application context and no parent. The children are looked up by id
        // and cached in fields that the show methods and refreshBackground read.
        adRootView = (NovelAdRootView) LayoutInflater.from(AppRuntime.getAppContext()).inflate(layoutId, null);
        if (adRootView != null) {
            adRootView.setAdViewProcessor(this);
            rootLayout = adRootView.findViewById(com.example.novelaarmerge.R.id.ad_root_layout);
            adContainer = adRootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container);
            if (adContainer != null) {
                adContainer.setTag("ad_view_container");
            }
            bitmapContainer = adRootView.findViewById(com.example.novelaarmerge.R.id.ad_view_container_bitmap);
            jiliTextView = adRootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view);
            jiliTextLayout = adRootView.findViewById(com.example.novelaarmerge.R.id.ad_jili_text_view_layout);
        }
        if (rootLayout != null) {
            rootLayout.setOnClickListener(this);
        }
        AdLifecycleCallback registeredLifecycle = new AdLifecycleCallback(this);
        // The lifecycle callback joins LifecycleDispatcher only while this root view is attached.
        adRootView.addOnAttachStateChangeListener(new AdViewTracker(this, registeredLifecycle));
        // When adState is 1, controllers and the attach listener are not created again. From 0 the
        // state passes through 1 to 2 within this call, so it reads ready before any ad data
        // exists.
        if (adState != 1) {
            adController = new HvAdController(!illegalMode);
            vvAdController = new VvAdController(!illegalMode);
            /**
             *  正在准备中。
             */
            setAdState(1);

            if (adRootView != null) {
                adRootView.setTag(R.color.BC132_n, true);
            }
            if (!DeviceUtils.isLiteMode()) {
                MessageBus.send("updateAdBitmap", "");
            }

            refreshBackground(ThemeUtils.isNightMode());
            setAdState(2);

            if (!DeviceUtils.isLiteMode() && !illegalMode) {
                MessageBus.send("updateAdBitmap", "");
            }
            // Attaching this root view later runs the page-view, theme, timer and reward
            // registrations, using a time rule built from preferences.
            adRootView.addOnAttachStateChangeListener(new RewardAdAttachListener(this));
            if (!illegalMode) {
                if (adRootView != null) {
                    adRootView.invalidate();
                }
            }
        }
    }

    /**
     * Picks a download or plain large-video layout (the illegal variant in illegalMode) and a
     * matching bitmap layout, adds them to the containers, binds through adController and records
     * a show. It returns false with no view changes when the root view or video info is missing.
     * When ads are unsupported it sets ReaderAdState to 3 and returns false. Any type other than
     * largeVideoDownload, largeVideo included, gets the plain layout.
     */
    public final boolean showLargeVideo(VideoInfo videoInfo, PhraseStyle phraseStyle) {
        if (adRootView == null || videoInfo == null) {
            return false;
        }
        if (!ResourceUtils.isAdSupported()) {
            ReaderAdState.update(3);
            return false;
        }
        int layoutId = -1;
        int bitmapLayoutId = -1;
        if ("largeVideoDownload".equals(videoInfo.type)) {
            // 大视频下载广告
            if (illegalMode) {
                layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_illegal;
            } else {
                layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download;
            }
            bitmapLayoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_download_bitmap;
        } else {
            // 大视频广告
            if (illegalMode) {
                layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_illegal;
            } else {
                layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video;
            }
            bitmapLayoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_large_video_bitmap;
        }

        adContainer.addView(LayoutInflater.from(AppRuntime.getAppContext()).inflate(layoutId, null));
        if (bitmapContainer != null) {
            bitmapContainer.addView(LayoutInflater.from(AppRuntime.getAppContext()).inflate(bitmapLayoutId, null));
        }

        if (adController != null) {
            if (adItem != null) {
                // adItem's extra is passed only when adItem.info exists; otherwise null is passed.
                adController.bind(videoInfo, adRootView, adItem.info != null ? adItem.info.extra : null, phraseStyle);
            } else {
                adController.bind(videoInfo, adRootView, null, phraseStyle);
            }
        }
        if (illegalMode) {
            // 展示大视频统计
            StatisticsHelper.reportLargeVideoShow();
        } else {
            InnerAdTracker.onVideoAdShown();
        }
        return true;
    }

    /**
     * Same contract as showLargeVideo, but binds through vvAdController. The main layout is the
     * illegal variant in illegalMode, small in lite mode or with highlight, and large otherwise.
     * The bitmap layout depends on highlight alone, so lite mode without highlight gets a small
     * view with a large bitmap.
     */
    public final boolean showVerticalVideo(VideoInfo videoInfo, PhraseStyle phraseStyle) {
        if (adRootView == null || videoInfo == null) {
            return false;
        }
        if (!ResourceUtils.isAdSupported()) {
            ReaderAdState.update(3);
            return false;
        }

        int layoutId;
        int bitmapLayoutId;

        if (illegalMode) {
            layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vertical_video_illegal;
        } else if (DeviceUtils.isLiteMode() || (phraseStyle != null && phraseStyle.highlight)) {
            layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small;
        } else {
            layoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large;
        }
        if (phraseStyle != null && phraseStyle.highlight) {
            // 突出文案
            bitmapLayoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_small_bitmap;
        } else {
            bitmapLayoutId = com.example.novelaarmerge.R.layout.novel_view_ad_inner_vv_large_bitmap;
        }
        adContainer.addView(LayoutInflater.from(AppRuntime.getAppContext()).inflate(layoutId, null));
        if (bitmapContainer != null) {
            bitmapContainer.addView(LayoutInflater.from(AppRuntime.getAppContext()).inflate(bitmapLayoutId, null));
        }
        if (vvAdController != null) {
            if (adItem != null) {
                vvAdController.bind(videoInfo, adRootView, adItem.info != null ? adItem.info.extra : null, phraseStyle);
            } else {
                vvAdController.bind(videoInfo, adRootView, null, phraseStyle);
            }
        }
        // Overwrites the mark set in onAdDataReady: true only for highlight or emphasis, false
        // otherwise, including a null phraseStyle.
        if (phraseStyle != null && (phraseStyle.highlight || phraseStyle.emphasis)) {
            adRootView.setTag(R.color.BC132_n, true);
        } else {
            adRootView.setTag(R.color.BC132_n, false);
        }
        InnerAdTracker.onVideoAdShown();
        return true;
    }

    /**
     * Returns the video info of adItem's ad, or null when adItem, its info or its adInfo is
     * missing. AdLifecycleCallback rebinds with this value on restart.
     */
    public VideoInfo getAdItemData() {
        if (adItem == null || adItem.info == null || adItem.info.adInfo == null) {
            return null;
        }
        return adItem.info.adInfo.getVideoInfo();
    }

    /**
     * Static pass-throughs that let the listener classes in this package read fields and trigger
     * registrations on a given processor.
     */
    public static AdItem getAdItem(ReaderAdViewProcessor host) {
        return host.adItem;
    }

    public static AdConfig getAdConfig(ReaderAdViewProcessor host) {
        return host.adConfig;
    }

    public static String getAdSource(ReaderAdViewProcessor host) {
        return host.adSource;
    }

    public static HvAdController getAdController(ReaderAdViewProcessor host) {
        return host.adController;
    }

    public static VvAdController getVvAdController(ReaderAdViewProcessor host) {
        return host.vvAdController;
    }

    public static void reportPvStatic(ReaderAdViewProcessor host) {
        host.reportPv();
    }

    public static AdItem setAdItem(ReaderAdViewProcessor host, AdItem item) {
        host.adItem = item;
        return item;
    }

    public static AdData setAdData(ReaderAdViewProcessor host, AdData data) {
        host.adData = data;
        return data;
    }

    public static void bindRewardRule(ReaderAdViewProcessor host, RewardRule rule) {
        host.registerRewardTimer(rule);
    }

    public static boolean isIllegalMode(ReaderAdViewProcessor host) {
        return host.illegalMode;
    }

    public static AdData getAdData(ReaderAdViewProcessor host) {
        return host.adData;
    }

    public static void registerThemeChange(ReaderAdViewProcessor host) {
        host.registerThemeListener();
    }

    public static void registerRewardListener(ReaderAdViewProcessor host) {
        host.registerRewardEvent();
    }

    public boolean canShowAd() {
        return false;
    }

    /**
     * Applies the color from StatisticsHelper.getBackgroundColor to the root layout. When a banner
     * with a non-empty URL exists, it reloads the banner and colors the banner's parent. It does
     * nothing without a root view; any exception is logged and swallowed.
     */
    @Override
    public void refreshBackground(boolean nightMode) {
        if (adRootView == null) {
            return;
        }
        Context context = adRootView.getContext();
        int normalColor = StatisticsHelper.getBackgroundColor(context);
        try {
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(normalColor);
            }
            if (bannerImage != null && !TextUtils.isEmpty(bannerUrl)) {
                bannerImage.setImageURI(bannerUrl);
                final ViewParent parent = bannerImage.getParent();
                if (parent instanceof View) {
                    ((View) parent).setBackgroundColor(normalColor);
                }
            }
            ReaderManager.getInstance(AppRuntime.getAppContext()).logMessage("updateAdBitmap", "");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Registered under the same string tag that both attach listeners unregister on detach.
     */
    public final void registerThemeListener() {
        StatisticsReporter.register("EVENT_TAG_THEME_CHANGE", ThemeChangeEvent.class,
                new AdThemeChangeListener(this));
    }

    /**
     * 监听重新获取奖励事件
     */
    public final void registerRewardEvent() {
        // One-shot: the callback unregisters its own tag before reporting reward_not_complete. A
        // later event is heard only after another attach registers it again.
        StatisticsReporter.register(rewardEventTag, NovelAdJiliVideoView.a_2.class, new EventCallback() {
            @Override
            public void onEvent(Object obj) {
                EventCenter.getInstance().unregister(rewardEventTag);
                RewardReporter.report("reward_not_complete");
            }
        });

    }

    public void setAdState(int state) {
        LogUtils.d("adinside", "step2 in host: updateAdState 0-empty 1-preparing 2-ready = " + state);
        adState = state;
    }

    /**
     * Returning to 0 lets makeAdView inflate and register everything again.
     */
    public void resetAdState() {
        setAdState(0);
    }

    /**
     * 注册计时器
     */
    public final void registerRewardTimer(RewardRule rule) {
        // Keyed by this processor, which the detach listeners unregister, and one-shot like the
        // reward event. If a reward is already held, nothing else happens. A null rule only
        // refreshes ReaderAdState. Otherwise a free-ad period starts with a time derived from the
        // rule, then the state is refreshed and "unclick" is reported.
        StatisticsReporter.register(this, NovelAdJiliVideoView.b_2.class, new EventCallback() {
            @Override
            public void onEvent(Object obj) {
                EventCenter.getInstance().unregister(ReaderAdViewProcessor.this);
                // 未点击，进入计时
                if (RewardManager.getInstance().isRewarded(null)) {
                    return;
                }
                if (rule == null) {
                    ReaderAdState.refresh();
                    return;
                }
                long time = 0;
                // A "time" value is seconds and becomes milliseconds; a "chapter" value is passed
                // as is. Example: time "900" gives 900000 and chapter "3" gives 3. An unparsable
                // value or any other type leaves time at 0, and startFreeAd still runs with 0.
                if (rule.type.equals("time")) {
                    try {
                        time = Long.valueOf(rule.value) * 1000;
                    } catch (NumberFormatException e) {
                        LogUtils.logException(e);
                    }
                } else if (rule.type.equals("chapter")) {
                    try {
                        time = Long.valueOf(rule.value);
                    } catch (NumberFormatException e) {
                        LogUtils.logException(e);
                    }
                }
                RewardManager.getInstance().startFreeAd(rule.type, time);
                ReaderAdState.refresh();
                RewardReporter.report("unclick");
            }
        });
    }

    /**
     * Accepts only a "banner" ad with at least one image, and only once a root view exists. The
     * first call clears the root view, sets its padding and adds the banner layout. Later calls
     * keep that view and reload the URL stored the first time. It returns true after reporting a
     * show.
     */
    @SuppressLint("PrivateResource")
    public final boolean showBannerAd(AdInfo item) {
        if (item == null) {
            return false;
        }
        if (!"banner".equals(item.type)) {
            return false;
        }
        List<String> images = item.images;
        if (images == null || images.size() == 0) {
            return false;
        }
        if (adRootView == null) {
            return false;
        }
        LogUtils.d("ReaderAdViewProcessor", "showBanner ad");
        if (bannerImage == null) {
            adRootView.removeAllViews();
            adRootView.setPadding(0,
                    adRootView.getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_20dp),
                    0,
                    adRootView.getResources().getDimensionPixelSize(com.example.novelaarmerge.R.dimen.novel_dimens_4dp));
            View view = LayoutInflater.from(adRootView.getContext())
                    .inflate(com.example.novelaarmerge.R.layout.reader_ad_banner, adRootView, false);
            bannerImage = (NovelContainerImageView) view.findViewById(com.example.novelaarmerge.R.id.ad_banner_inside);
            bannerUrl = item.images.get(0);
            // The click listener is bound once, to the item from the first call.
            bannerImage.setOnClickListener(new AdClickListener(this, item));
            adRootView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        StatisticsHelper.report("show", "yunyingencodechapter");
        bannerImage.setImageURI(bannerUrl);
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Normal mode (neither lite mode nor illegalMode) uses the empty container layout. Lite mode
     * or illegalMode use the list-view layout.
     */
    public final int getLayoutId() {
        if (!DeviceUtils.isLiteMode() && !illegalMode) {
            return com.example.novelaarmerge.R.layout.novel_ad_empty_container;
        }
        return com.example.novelaarmerge.R.layout.novel_inner_ad_container_portrait_listview_layout;
    }
}
