/*
 * Wraps a native express ad and builds its delegate on each load. The delegate is a bidding ad
 * when the slot has bidding configuration, otherwise a fallback ad that reports straight to the
 * caller's listener. The stored autoShow and adSize are pushed into the delegate before loading,
 * and again into any fallback. Bidding callbacks are posted as numbered messages to a main-thread
 * handler. The handler relays them, shows the bidding ad itself after it loads, and on error swaps
 * in a fallback and loads it.
 */
package ad.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmNativeExpressAdListener;
import com.sjm.sjmsdk.ad.SjmSize;
import com.sjm.sjmsdk.core.config.SjmSdkConfig;

import java.util.List;

import bidding.BiddingNativeExpressAd;
import controller.NativeExpressController;
import fallback.NativeExpressFallbackAd;
import port.NativeExpressAdPort;

public class NativeExpressAdAdapter implements NativeExpressAdPort {
    public final Handler handler;
    public List<SjmSdkConfig.AdBidingConfig> bidConfigs;
    public SjmNativeExpressAdListener listener;
    public NativeExpressController delegate;// real ad
    public Activity activity;
    public ViewGroup container;
    public String placementId;
    public SjmSize adSize;
    public boolean autoShow = false;
    /**
     * True only while the bidding delegate is current; the handler then calls showAd after
     * reporting the load.
     */
    public boolean loadOnly = false;

    public NativeExpressAdAdapter(Activity activity, String placementId, SjmNativeExpressAdListener listener, ViewGroup container){
        this.bidConfigs = SjmSdkConfig.instance().getAdBidingConfig(placementId, "NativeExpress");
        this.listener = listener;
        this.activity = activity;
        this.placementId = placementId;
        this.container = container;

        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        NativeExpressAdAdapter.this.listener.onSjmAdLoaded();
                        // The bidding ad is shown here whatever autoShow holds, since every
                        // bidding delegate sets loadOnly.
                        if(loadOnly){
                            delegate.showAd();
                        }
                        break;
                    case 2:
                        //fallback
                        loadOnly = false;
                        delegate = new NativeExpressFallbackAd(activity, placementId, listener, container);
                        // adSize is applied only when it has been set, the same rule load follows.
                        if(adSize != null) {
                            delegate.setAdSize(adSize);
                        }
                        delegate.setAutoShow(autoShow);
                        delegate.load();
                        break;
                    case 3:NativeExpressAdAdapter.this.listener.onSjmAdShow();break;
                    case 4:NativeExpressAdAdapter.this.listener.onSjmAdClicked();break;
                    case 5:NativeExpressAdAdapter.this.listener.onSjmAdClosed();break;
                }
                return false;
            }
        });
    }

    @Override
    public void load() {
        createDelegate();
        // Settings go in before load, so setAutoShow and setAdSize must be called before load to
        // reach the current delegate.
        if(delegate!=null) delegate.setAutoShow(autoShow);
        if(delegate!=null && adSize!=null) delegate.setAdSize(adSize);
        if(delegate!=null) delegate.load();
    }

    @Override
    public void setAdSize(SjmSize size) {
        this.adSize = size;
    }

    @Override
    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    @Override
    public int getState() {
        if(delegate!=null) return delegate.getState();
        // Returns 1 before the first load, when there is no delegate.
        return 1;
    }

    /**
     * 发送信息
     */
    public final void sendMessage(Handler handler, int code, Object data){
        // A null handler is skipped and any throwable from posting is swallowed, keeping failures
        // out of the bidding callbacks.
        if(handler!=null){
            try {
                Message msgObj = handler.obtainMessage(code, data);
                msgObj.sendToTarget();
            }catch (Throwable ex){}
        }
    }

    public final void createDelegate() {
        //分支1，启用竞价
        if(bidConfigs!=null){
            loadOnly = true;
            delegate = new BiddingNativeExpressAd(activity, this.placementId, new SjmNativeExpressAdListener() {
                @Override
                public void onSjmAdLoaded() {
                    sendMessage(handler, 1, null);
                }

                @Override
                public void onSjmAdError(SjmAdError error) {
                    // The error is posted as code 2 so the fallback swap runs on the main thread.
                    Log.e("test","bderror");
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
            }, container);
        }else{
            loadOnly = false;
            delegate = new NativeExpressFallbackAd(activity, this.placementId, listener, container);
        }
    }
}
