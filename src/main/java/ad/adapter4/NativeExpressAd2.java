/*
 * Holds a native express placement's bidding list, activity, container and flags, plus a
 * main-looper handler. Only code 2 does work. It replaces the implementation with a wrapper built
 * from the caller's FeedParams and container. It attaches the AdSlot3 listener when one is set,
 * applies the ready flag as the expanded setting, and then loads. Codes 1, 3, 4 and 5 throw
 * NullPointerException.
 */
package ad.adapter4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import java.util.List;

import ad.SplashAdWrapper;
import ad.adapter.SjmNativeExpressAdBase;
import ad.common.AdSlot3;
import ad.common.FeedParams;
import ad.config.AdConfigManager;
import ad.controller.NativeExpressAdController;

public class NativeExpressAd2 implements NativeExpressAdController {
    public Activity activity;
    public String placementId;
    public List adList;
    public ViewGroup container;
    /**
     * Passed to setExpanded on fallback. It stays false unless the public field is set.
     */
    public boolean ready = false;
    /**
     * Optional second listener, attached to the fallback wrapper only when non-null.
     */
    public AdSlot3 listener;
    public boolean loaded = false;
    public final Handler handler;
    public SjmNativeExpressAdBase adImpl;

    public NativeExpressAd2(Activity activity, final String placementId, final FeedParams listener, final ViewGroup container) {
        this.adList = AdConfigManager.getInstance().getBiddingAds(placementId,"NativeExpress");
        this.activity = activity;
        this.placementId = placementId;
        this.container = container;
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only the fallback event is handled; the others have no callback and throw.
                switch (message.what) {
                    case 1: {
                        throw null;
                    }
                    case 2: {
                        loaded = false;
                        // The previous adImpl is dropped. The wrapper reports to the FeedParams
                        // listener captured from the constructor.
                        adImpl = new SplashAdWrapper(activity, placementId, listener, container);

                        if (getListener()!= null) {
                            adImpl.setAdListener(getListener());
                        }

                        adImpl.setExpanded(isReady());
                        adImpl.load();
                        break;
                    }
                    case 3: {
                        throw null;
                    }
                    case 4: {
                        throw null;
                    }
                    case 5: {
                        throw null;
                    }
                }
                // Reached for codes other than 1 to 5.
                return false;
            }
        });
    }

    private AdSlot3 getListener(){
        return this.listener;
    }

    private boolean isReady(){
        return this.ready;
    }
}
