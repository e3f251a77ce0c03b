/*
 * Wraps an interstitial ad and builds its delegate on each load from the slot's bidding
 * configuration. The delegate is either a bidding ad whose callbacks are relayed through a
 * main-thread handler, or a fallback that reports straight to the caller's listener. On a bidding
 * error, the delegate is replaced by a fallback with the same autoShow setting and loaded at once.
 * show, getState and destroy act on whichever delegate is current.
 */
package ad.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmInterstitialAdListener;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.List;

import bidding.BiddingInterstitialAd;
import controller.InterstitialController;
import fallback.InterstitialFallbackAd;
import port.InterstitialAdPort;

public class InterstitialAdAdapter implements InterstitialAdPort {
    public final Handler handler;
    /**
     * Copied into a delegate only in load and in the bidding error path, so setAutoShow must come
     * before load to affect the current ad.
     */
    public boolean autoShow;
    public List<SjmSdkConfig.AdBidingConfig> bidConfigs;
    public SjmInterstitialAdListener listener;
    public InterstitialController delegate;//real ad
    public Activity activity;
    public String placementId;
    public InterstitialAdAdapter(final Activity activity, final  String placementId, SjmInterstitialAdListener listener){
        bidConfigs=SjmSdkConfig.instance().getAdBidingConfig(placementId, "InterstitialAd");
        this.listener=listener;
        this.activity=activity;
        this.placementId=placementId;
        handler=new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 1:InterstitialAdAdapter.this.listener.onSjmAdLoaded();break;
                    // Code 2 is ignored because the bidding error is handled directly in its
                    // callback instead.
                    case 2:break;
                    case 3:InterstitialAdAdapter.this.listener.onSjmAdShow();break;
                    case 4:InterstitialAdAdapter.this.listener.onSjmAdClicked();break;
                    case 5:InterstitialAdAdapter.this.listener.onSjmAdClosed();break;
                }
                return false;
            }
        });

    }
    @Override
    public void load() {
        createDelegate();
        // autoShow is applied before load so the delegate has it from the start of loading.
        if(delegate!=null)delegate.setAutoShow(autoShow);
        if(delegate!=null)delegate.load();
    }
    @Override
    public void show(Activity activity) {
        if(delegate!=null) delegate.show(activity);
    }
    @Override
    public void setAutoShow(boolean autoShow) {
        this.autoShow=autoShow;
    }
    @Override
    public int getState() {
        if(delegate!=null)return delegate.getState();
        // 1 is returned before the first load, when no delegate exists.
        return 1;
    }
    @Override
    public void destroy() {
        if(delegate!=null) delegate.destroy();
    }
    /**
     * 发送信息
     */
    public final void sendMessage(Handler h, int code, Object data){
        // Messages go to the main-looper handler; a null handler is skipped and posting failures
        // are swallowed.
        if(h!=null){
            try {
                Message msg = h.obtainMessage(code, data);
                msg.sendToTarget();
            }catch (Throwable ex){}
        }
    }
    public final void createDelegate(){
        if(bidConfigs!=null){
            delegate=new BiddingInterstitialAd(activity,placementId, new SjmInterstitialAdListener() {
                @Override
                public void onSjmAdLoaded() {
                    sendMessage(handler,1,null);
                }

                @Override
                public void onSjmAdError(SjmAdError error) {
                    // Runs on the bidding ad's callback thread rather than through the handler,
                    // and the error is not passed on to the caller.
                    Log.e("test","bderror");
                    delegate=new InterstitialFallbackAd(activity,placementId,listener);
                    delegate.setAutoShow(autoShow);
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
            });
        }else{
            delegate=new InterstitialFallbackAd(activity, this.placementId, listener);
        }
    }
}
