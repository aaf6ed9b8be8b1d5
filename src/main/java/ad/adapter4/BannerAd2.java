/*
 * Picks a banner source for a placement and relays its events to the caller's listener on the main
 * thread. When the config returns a bidding list, a bidding adapter is created, and its events are
 * posted as messages 1 to 5 to a main-looper handler. An error (message 2) swaps in a plain
 * wrapper that talks to the listener directly, then loads it. Without a bidding list, the wrapper
 * is used from the start. The loaded flag records whether the bidding adapter is active, which
 * decides whether a load event also shows the ad.
 */
package ad.adapter4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import java.util.List;

import ad.BannerAdWrapper;
import ad.adapter.SjmBannerAdBase;
import biddingad.BannerAdAdapter;
import ad.common.AdError2;
import ad.common.AdSlotParams;
import ad.config.AdConfigManager;
import ad.controller.BannerAdController;

public class BannerAd2 implements BannerAdController {
    public List adList;
    public SjmBannerAdBase adImpl;
    public AdSlotParams listener;
    public ViewGroup container;
    /**
     * Stage value handed to the fallback wrapper through setStage. It stays 0 unless the public
     * field is set.
     */
    public int stage = 0;
    /**
     * True only while the bidding adapter is the active implementation.
     */
    public boolean loaded = false;
    public final Handler handler;

    public BannerAd2(final Activity activity, final String placementId, AdSlotParams listener, final ViewGroup container) {
        this.adList = AdConfigManager.getInstance().getBiddingAds(placementId, "BannerAD");
        this.listener = listener;
        // Bound to the main looper, so events raised on any thread reach the listener on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    case 1: {
                        listener.onAdLoaded();
                        // The ad is shown automatically only on the bidding path. After a
                        // fallback, loaded is false and this step is skipped.
                        if (loaded) {
                            adImpl.showAd();
                        }
                        break;
                    }
                    case 2: {

                        // Clearing loaded first keeps a later message 1 from calling showAd.
                        loaded = false;
                        if (container == null) {
                            adImpl = new BannerAdWrapper(activity, placementId, listener);
                            // With no container given, the wrapper gets the public container
                            // field, so a container assigned after construction is still used.
                            adImpl.setContainer(BannerAd2.this.container);
                        } else {
                            adImpl = new BannerAdWrapper(activity, placementId, listener, container);
                        }
                        adImpl.setStage(stage);
                        adImpl.loadAd();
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
                // Returning false lets Handler.handleMessage run as well, which does nothing for a
                // plain Handler.
                return false;
            }
        });

        // A non-null bidding list selects the adapter path. On the other path, the wrapper's
        // events go straight to the caller's listener.
        if (this.adList != null) {
            loaded = true;
            if (container == null) {
                // Each adapter event becomes a handler message instead of a direct listener call.
                // The two branches differ only in whether the container is passed.
                adImpl = new BannerAdAdapter(activity, placementId, new AdSlotParams() {


                    @Override
                    public void onAdError(AdError2 error) {
                        sendMessage(handler, 2, null);
                    }

                    @Override
                    public void onAdShow() {
                        sendMessage(handler, 3, null);
                    }

                    @Override
                    public void onAdClick() {
                        sendMessage(handler, 4, null);
                    }

                    @Override
                    public void onAdLoaded() {
                        sendMessage(handler, 1, null);
                    }

                    @Override
                    public void onAdClose() {
                        sendMessage(handler, 5, null);
                    }
                });
            } else {
                adImpl = new BannerAdAdapter(activity, placementId, new AdSlotParams() {


                    @Override
                    public void onAdError(AdError2 error) {
                        sendMessage(handler, 2, null);
                    }

                    @Override
                    public void onAdShow() {
                        sendMessage(handler, 3, null);
                    }

                    @Override
                    public void onAdClick() {
                        sendMessage(handler, 4, null);
                    }

                    @Override
                    public void onAdLoaded() {
                        sendMessage(handler, 1, null);
                    }

                    @Override
                    public void onAdClose() {
                        sendMessage(handler, 5, null);
                    }
                }, container);
            }
        } else {
            loaded = false;
            if (container == null) {
                adImpl = new BannerAdWrapper(activity, placementId, listener);
            } else {
                adImpl = new BannerAdWrapper(activity, placementId, listener, container);
            }
        }

    }

    /**
     * Posts what and data to the handler. A null handler is ignored, and any Throwable from
     * obtaining or sending the message is swallowed.
     */
    public final void sendMessage(Handler handler, int what, Object data) {
        try {
            if (handler != null) {
                handler.obtainMessage(what, data).sendToTarget();
            }
        } catch (Throwable e) {
        }
    }


}
