/*
 * Builds an interstitial for a placement on each load call and relays its events to the caller's
 * listener. With a bidding list from the config, a bidding loader is created. Its show, click,
 * load and close events are posted to a main-looper handler as codes 3, 4, 1 and 5. A loader error
 * replaces the loader with a wrapper that uses the caller's listener directly. Without a list, the
 * wrapper is used at once, and show acts on whichever implementation is current.
 */
package ad.adapter4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.List;

import ad.RewardVideoAdWrapper;
import ad.adapter.SjmInterstitialAdBase;
import ad.adapter3.InterstitialLoader;
import ad.common.AdError2;
import ad.common.AdSlot2;
import ad.config.AdConfigManager;
import ad.controller.InterstitialAdController;

public class InterstitialAd2 implements InterstitialAdController {
    public SjmInterstitialAdBase adImpl;
    public List adList;
    public Activity activity;
    public AdSlot2 listener;
    public boolean skipEnabled;
    public String placementId;
    public final Handler handler;


    @Override
    public void load() {
        // A new implementation is built on every load, replacing the previous one.
        createAdImpl();
        if (adImpl!=null) {
            // skipEnabled must be set before load, because it is copied into the implementation
            // only here and in the error fallback.
            adImpl.setClickable(skipEnabled);
        }
        if(adImpl!=null){
            adImpl.load();
        }
    }

    @Override
    public void show() {
        // Does nothing until load has created an implementation.
        if(adImpl!=null){
            adImpl.show();
        }
    }

    public InterstitialAd2(Activity activity, final String placementId, AdSlot2 listener) {
        this.adList = AdConfigManager.getInstance().getBiddingAds(placementId, "InterstitialAd");
        this.listener = listener;
        this.activity = activity;
        this.placementId = placementId;
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // There is no case 2 because errors never reach the handler; the loader's
                // onAdError deals with them itself.
                switch (message.what) {
                    case 1: {
                        listener.onAdLoaded();
                        break;
                    }
                    case 3: {
                        listener.onAdShow();//展示
                        break;
                    }
                    case 4: {
                        listener.onAdClick();//点击
                        break;
                    }
                    case 5: {
                        listener.onAdClose();//关闭
                        break;
                    }
                }
                return false;
            }
        });
    }


    public final void createAdImpl() {
        if(adList!= null){
            adImpl = new InterstitialLoader(activity,placementId,new AdSlot2(){

                @Override
                public void onAdError(AdError2 error) {
                    Log.e("test","bderror");
                    // Runs on the thread that reported the error, not through the handler. The
                    // replacement uses the caller's listener, so its later events bypass the
                    // handler.
                    adImpl = new RewardVideoAdWrapper(getActivity(), getPlacementId(), listener);
                    adImpl.setClickable(skipEnabled);
                    adImpl.load();
                }

                @Override
                public void onAdShow() {
                    dispatchMessage(getHandler(), 3, null);
                }

                @Override
                public void onAdClick() {
                    dispatchMessage(getHandler(), 4, null);
                }

                @Override
                public void onAdLoaded() {
                    dispatchMessage(getHandler(), 1, null);
                }

                @Override
                public void onAdClose() {
                    dispatchMessage(getHandler(), 5, null);
                }
            });
        }else {
            // Without a bidding list, the wrapper is used directly with no handler in between.
            adImpl =new RewardVideoAdWrapper(activity,placementId,listener);
        }
    }


    private void dispatchMessage(Handler handler, int what, Object arg) {
        sendMessage(handler, what, arg);
    }

    /**
     * A null handler is ignored, and any Throwable from posting is swallowed.
     */
    public final void sendMessage(Handler handler, int what, Object arg) {
        try {
            if (handler != null) {
                handler.obtainMessage(what, arg).sendToTarget();
            }
        } catch (Throwable e) {
        }
    }


    private Handler getHandler(){
        return this.handler;
    }

    private Activity getActivity(){
        return this.activity;
    }

    private String getPlacementId(){
        return this.placementId;
    }
}
