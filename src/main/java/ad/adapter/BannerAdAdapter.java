/*
 * Wraps a banner ad. A slot with bidding configuration first tries a bidding ad and swaps in a
 * fallback ad if that fails, while a slot without it goes straight to the fallback. The delegate
 * is chosen in the constructor, and load, setAdIndex and setContainer forward to whichever
 * delegate is current. Bidding callbacks are posted as numbered messages to a main-thread handler.
 * The handler relays them to the caller's listener, shows the ad after a bidding load and builds
 * the fallback on error, reusing the stored adIndex and container.
 */
package ad.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmBannerAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.List;

import bidding.BiddingBannerAd;
import controller.BannerAdController;
import fallback.BannerFallbackAd;
import port.BannerAdPort;

/**
 * 横幅广告时，适配器需拥有setContainer(ViewGroup container)能力
 */
public class BannerAdAdapter implements BannerAdPort {
    /**
     * Bound to the main looper, so relayed callbacks and the fallback swap run on the UI thread
     * whatever thread the bidding ad reports from.
     */
    public final Handler handler;
    /**
     * Null means no bidding for this slot; any non-null list, even an empty one, selects the
     * bidding branch.
     */
    public List<SjmSdkConfig.AdBidingConfig> bidConfigs;
    public SjmBannerAdListener listener;
    public BannerAdController delegate;//real ad
    /**
     * True only while the bidding delegate is current, so case 1 calls showAd itself after
     * reporting the load.
     */
    public boolean loadOnly;//只加载过程
    public ViewGroup container;
    /**
     * Kept so the fallback built in case 2 gets the same index as the delegate it replaces.
     */
    public int adIndex=0;

    public BannerAdAdapter(final Activity activity, final String slotId, SjmBannerAdListener listener, final ViewGroup container ){
        bidConfigs=SjmSdkConfig.instance().getAdBidingConfig(slotId, "BannerAD");
        this.listener=listener;
        handler=new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        BannerAdAdapter.this.listener.onSjmAdLoaded();
                        Log.d("test","adapter.isLoadOnly="+loadOnly);
                        if(loadOnly){
                            delegate.showAd();
                        }
                        break;
                    case 2:
                        // The fallback is given the caller's listener directly, so its events skip
                        // this handler, and the bidding error itself is not forwarded.
                        loadOnly=false;
                        //fallback
                        if(container==null){
                            delegate=new BannerFallbackAd(activity,slotId,listener);
                            delegate.setContainer(BannerAdAdapter.this.container);
                        }else{
                            delegate=new BannerFallbackAd(activity,slotId,listener,container);
                        }
                        delegate.setAdIndex(adIndex);
                        delegate.load();
                        break;
                    case 3:BannerAdAdapter.this.listener.onSjmAdShow();break;
                    case 4:BannerAdAdapter.this.listener.onSjmAdClicked();break;
                    case 5:BannerAdAdapter.this.listener.onSjmAdClosed();break;
                }
                return false;
            }
        });
        //分支1，启用竞价
        if(bidConfigs!=null){
            loadOnly=true;
            if(container==null){
                delegate=new BiddingBannerAd(activity, slotId, new SjmBannerAdListener() {
                    @Override
                    public void onSjmAdLoaded() {
                        sendMessage(handler, 1, null);
                    }

                    @Override
                    public void onSjmAdError(SjmAdError error) {
                        sendMessage(handler, 2, null);
                    }

                    @Override
                    public void onSjmAdShow() {
                        sendMessage(handler, 3, null);
                    }

                    @Override
                    public void onSjmAdClicked() {
                        sendMessage(handler, 4, null);
                    }

                    @Override
                    public void onSjmAdClosed() {
                        sendMessage(handler, 5, null);
                    }
                });
            }else{
                delegate=new BiddingBannerAd(activity, slotId, new SjmBannerAdListener() {
                    @Override
                    public void onSjmAdLoaded() {
                        sendMessage(handler, 1, null);
                    }

                    @Override
                    public void onSjmAdError(SjmAdError error) {
                        sendMessage(handler, 2, null);
                    }

                    @Override
                    public void onSjmAdShow() {
                        sendMessage(handler, 3, null);
                    }

                    @Override
                    public void onSjmAdClicked() {
                        sendMessage(handler, 4, null);
                    }

                    @Override
                    public void onSjmAdClosed() {
                        sendMessage(handler, 5, null);
                    }
                },container);
            }
        }else{
            loadOnly=false;
            if(container==null){
                delegate=new BannerFallbackAd(activity, slotId, listener);
            }else{
                delegate=new BannerFallbackAd(activity, slotId, listener,container);
            }
        }
    }
    @Override
    public void load() {
        if(delegate!=null)delegate.load();
    }
    @Override
    public void setAdIndex(int index){
        this.adIndex=index;
        if(delegate!=null)delegate.setAdIndex(index);
    }
    @Override
    public void setContainer(ViewGroup container){
        this.container=container;
        if(delegate!=null) delegate.setContainer(container);
    }
    @Override
    public int getState() {
        if(delegate!=null) return delegate.getState();
        // Returns 1 only when there is no delegate.
        return 1;
    }

    /**
     * 发送信息
     */
    public final void sendMessage(Handler h, int code, Object data){
        // obtainMessage puts code in what and data in obj, and sendToTarget queues it on the
        // handler's looper; a null handler is skipped and any throwable is swallowed, so posting
        // cannot throw into the bidding ad's callback.
        if(h!=null){
            try {
                Message msg = h.obtainMessage(code, data);
                msg.sendToTarget();
            }catch (Throwable ex){}
        }
    }
}
