/*
 * Wraps a full-screen video ad and creates its delegate anew on each load. The delegate is a
 * bidding ad when the slot has bidding configuration, otherwise a fallback ad wired straight to
 * the caller's listener. Bidding callbacks other than errors are posted as numbered messages to a
 * main-thread handler, which relays them to the caller's listener. A bidding error replaces the
 * delegate with a fallback and loads it at once, so later showAd and getState calls act on the
 * fallback.
 */
package ad.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.List;

import bidding.BiddingFullScreenVideoAd;
import controller.FullScreenVideoController;
import fallback.FullScreenVideoFallbackAd;
import port.FullScreenVideoAdPort;

public class FullScreenVideoAdAdapter implements FullScreenVideoAdPort {
    public final Handler handler;
    public List<SjmSdkConfig.AdBidingConfig> bidConfigs;
    public SjmFullScreenVideoAdListener listener;
    public FullScreenVideoController delegate;//real ad
    public Activity activity;
    public String slotId;
    public FullScreenVideoAdAdapter(Activity activity, String slotId, SjmFullScreenVideoAdListener listener){
        bidConfigs=SjmSdkConfig.instance().getAdBidingConfig(slotId, "FullScreenVideoAd");
        this.listener=listener;
        this.activity=activity;
        this.slotId=slotId;
        // Codes 1 to 7 map one-to-one to listener methods, and code 2 passes msg.obj through as
        // the error.
        handler=new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 1:FullScreenVideoAdAdapter.this.listener.onSjmAdLoaded();break;
                    case 2:FullScreenVideoAdAdapter.this.listener.onSjmAdError((SjmAdError) msg.obj);break;
                    case 3:FullScreenVideoAdAdapter.this.listener.onSjmAdShow();break;
                    case 4:FullScreenVideoAdAdapter.this.listener.onSjmAdClicked();break;
                    case 5:FullScreenVideoAdAdapter.this.listener.onSjmAdClosed();break;
                    case 6:FullScreenVideoAdAdapter.this.listener.onSjmAdVideoCached();break;
                    case 7:FullScreenVideoAdAdapter.this.listener.onSjmAdVideoComplete();break;
                }
                return false;
            }
        });

    }
    @Override
    public void load() {
        // Each call replaces the delegate, so showAd targets the most recently created ad.
        createDelegate();
        if(delegate!=null)delegate.load();
    }
    @Override
    public void showAd() {
        if(delegate!=null) delegate.showAd();
    }

    @Override
    public int getState() {
        if(delegate!=null) return delegate.getState();
        // Returns 1 before the first load, when no delegate exists yet.
        return 1;
    }
    /**
     * 发送信息
     */
    public final void sendMessage(Handler h, int code, Object data){
        // A null handler is skipped and any throwable from posting is swallowed, so the bidding
        // callbacks do not throw from here.
        if(h!=null){
            try {
                Message msg = h.obtainMessage(code, data);
                msg.sendToTarget();
            }catch (Throwable ex){}
        }
    }
    public final void createDelegate(){
        if(bidConfigs!=null){
            delegate=new BiddingFullScreenVideoAd(activity,slotId, new SjmFullScreenVideoAdListener() {
                @Override
                public void onSjmAdLoaded() {
                    sendMessage(handler,1,null);
                }

                @Override
                public void onSjmAdError(SjmAdError error) {
                    Log.e("test","bderror");
                    delegate=new FullScreenVideoFallbackAd(activity,slotId,listener);
                    delegate.load();
                }

                @Override
                public void onSjmAdShow() {
                    sendMessage(handler,3,null);
                }

                @Override
                public void onSjmAdClicked() {
                    sendMessage(handler,4,null);
                }

                @Override
                public void onSjmAdClosed() {
                    sendMessage(handler,5,null);
                }

                @Override
                public void onSjmAdVideoCached() {
                    sendMessage(handler,6,null);
                }

                @Override
                public void onSjmAdVideoComplete() {
                    sendMessage(handler,7,null);
                }
            });
        }else{
            delegate=new FullScreenVideoFallbackAd(activity, slotId, listener);
        }
    }
}
