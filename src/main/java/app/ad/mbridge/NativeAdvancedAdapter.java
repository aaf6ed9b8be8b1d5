/*
 * Loads an MBridge advanced native ad into a caller-supplied container and relays its events to
 * SjmNativeExpressAdBase. The constructor builds the handler with a screen-wide size, a visible
 * close button, a mute state and a loop count, then registers this object as listener; load starts
 * the request. On success the handler's ad view replaces the container's contents. On close the
 * container is emptied and hidden, and onAdRender is reported.
 */
package app.ad.mbridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import ad.adapter.SjmNativeExpressAdBase;
import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.FeedParams;

public class NativeAdvancedAdapter extends SjmNativeExpressAdBase implements NativeAdvancedAdListener {
    public boolean loading;

    public NativeAdvancedAdapter(Activity activity, String posId, String posId2, FeedParams adParams, ViewGroup adContainer) {
        super(activity, posId, adParams, adContainer);

        MBNativeAdvancedHandler advancedHandler = new MBNativeAdvancedHandler(activity, posId, posId2);
        this.advancedHandler = advancedHandler;



        // set the size of native ad
        advancedHandler.setNativeViewSize(activity.getResources().getDisplayMetrics().widthPixels, 320);
        // set the state of close button
        advancedHandler.setCloseButtonState(MBMultiStateEnum.positive);
        // set the state video sound
        advancedHandler.setPlayMuteState(1);
        // set the count of play video
        advancedHandler.autoLoopPlay(3);
        // set the listener
        advancedHandler.setAdListener(this);
    }

    @Override
    public void setAdListener(AdSlot3 adSlot) {
        super.setAdListener(adSlot);

    }

    @Override
    public void load() {
        loadAd();
    }

    public MBNativeAdvancedHandler advancedHandler;

    private void loadAd() {
        // Set here but not cleared by any of the callbacks below.
        loading = true;
        try {

            // Exceptions from load are swallowed, so a failure thrown here produces no onError2
            // call; only onLoadFailed reports errors.
            advancedHandler.load();

        } catch (Exception e) {
        }
    }

    // methods from Mintegral NativeAdvancedAdListener
    @Override
    public void onLoadSuccessed(final MBridgeIds ids) {
        notifyClose();
        ViewGroup adView = advancedHandler.getAdViewGroup();
        if(adView != null) {
            // Removing existing children first keeps a single ad view in the container after
            // repeated loads.
            container.removeAllViews();
            container.addView(adView);
        }

    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String msg) {
        onError2(new AdError2(1001, msg));
    }

    @Override
    public void onLogImpression(MBridgeIds ids) {
        notifyShow();
    }

    @Override
    public void onClick(MBridgeIds ids) {
        notifyClick();
    }

    @Override
    public void onLeaveApp(MBridgeIds ids) {
    }

    @Override
    public void showFullScreen(MBridgeIds ids) {
    }

    @Override
    public void closeFullScreen(MBridgeIds ids) {
    }

    @Override
    public void onClose(MBridgeIds ids) {
        // The child check turns a second close callback, or one with nothing displayed, into a
        // no-op, so onAdRender is reported at most once per displayed ad view.
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
            onAdRender();
        }
    }
}
