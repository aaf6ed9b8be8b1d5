/*
 * Splash-ad controller that waits briefly for a config before building its adapter. setContainer
 * stores the container and calls retryIfNoConfig. When no SplashAD config is picked, that method
 * posts message 8 to retry after one second, at most twice, and then loads anyway. loadAdapter
 * uses an ad.SplashAdAdapter when there are no bidding configs, and otherwise a SplashLoader whose
 * events are relayed as numbered messages to a main-looper handler. Code 2 swaps in an
 * ad.SplashAdAdapter.
 */
package ad.adapter4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import ad.adapter.SplashAdAdapter;
import ad.adapter3.SplashLoader;
import ad.config.AdConfigManager;

import ad.controller.SplashAdController;

import java.lang.ref.WeakReference;
import java.util.List;

import ad.common.AdError2;
import ad.common.SplashAdListener;

public class SplashAd2 implements SplashAdController {
    /**
     * loadAdapter reads the activity through this reference, and get() returns null once the
     * activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    public SplashAdListener listener;
    public ViewGroup container;
    public String posId;
    public int fetchTimeout;
    /**
     * This decides whether a new adapter is attached to the container (false) or given markClosed
     * (true).
     */
    public boolean bidding = false;
    public List configs;
    public final Handler handler;
    public SplashAdAdapter adapter;
    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
        retryIfNoConfig();
    }
    /**
     * Counts delayed retries: with no config, calls at 0 s, 1 s and 2 s find nothing, and the
     * third call sees retryCount 2 and loads.
     */
    public int retryCount = 0;
    public final void retryIfNoConfig() {
        if (AdConfigManager.getInstance().pickAd(posId, "SplashAD") == null) {
            if (retryCount < 2) {
                retryCount++;
                // Message 8 runs retryIfNoConfig again on the main thread.
                handler.sendEmptyMessageDelayed(8, 1000);
            } else {
                loadAdapter();
            }
        } else {
            loadAdapter();
        }
    }
    public SplashAd2(Activity activity, SplashAdListener listener, String posId, int fetchTimeout) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.listener = listener;
        this.posId = posId;
        this.fetchTimeout = fetchTimeout;
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1: {
                        listener.onAdLoaded();
                        // A loaded bidding ad is handed the container only when bidding is off.
                        if (!bidding)
                            adapter.setContainer(container);
                        break;
                    }
                    case 2: {
                        // fallback: create new adapter and bind
                        adapter = new ad.SplashAdAdapter(activity, listener, posId, fetchTimeout);
                        if (!bidding)
                            adapter.attachContainer(container);
                        else
                            adapter.markClosed();
                        break;
                    }
                    case 3: {
                        listener.onAdShow();
                        break;
                    }
                    case 4: {
                        listener.onAdClick();
                        break;
                    }
                    case 6: {
                        listener.onAdSkip();
                        break;
                    }
                    case 7: {
                        listener.onAdClosed();
                        break;
                    }
                    case 8: {
                        retryIfNoConfig();
                        break;
                    }
                }
                // Returning false also runs the Handler's own handleMessage, which does nothing
                // for a plain Handler.
                return false;
            }
        });
    }


    public final void loadAdapter() {
        // Bidding configs are fetched again on each load, and a null result chooses the direct
        // adapter.
        configs = AdConfigManager.getInstance().getBiddingAds(posId, "SplashAD");
        if (configs == null) {
            adapter = new ad.SplashAdAdapter(activityRef.get(), listener, posId, fetchTimeout);
        } else {

            // load SplashLoader
            adapter = new SplashLoader(activityRef.get(), new SplashAdListener() {
                @Override
                public void onAdLoaded() {
                    postMessage(handler, 1, null);
                }

                @Override
                public void onAdShow() {
                    postMessage(handler, 3, null);
                }

                @Override
                public void onAdClick() {
                    postMessage(handler, 4, null);
                }

                @Override
                public void onAdExpired() {
                    // Expiry posts the same code as failure, so both trigger the fallback adapter
                    // in case 2.
                    postMessage(handler, 2, null);
                }

                @Override
                public void onAdSkip() {
                    postMessage(handler, 6, null);
                }

                @Override
                public void onAdClosed() {
                    postMessage(handler, 7, null);
                }

                @Override
                public void onAdFailed(AdError2 error) {
                    postMessage(handler, 2, null);
                }
            }, posId, fetchTimeout);
        }

        // This applies to whichever adapter was just created, loader or direct.
        if (bidding) {
            if (adapter != null)
                adapter.markClosed();
        } else {
            if (adapter != null)
                adapter.attachContainer(container);
        }
    }

    public final void postMessage(Handler handler, int what, Object obj) {
        try {
            // With a null handler the event is dropped.
            if (handler != null) handler.obtainMessage(what, obj).sendToTarget();
        } catch (Throwable ignored) {}
    }
}
