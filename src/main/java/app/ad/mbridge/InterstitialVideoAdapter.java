/*
 * Wraps an MBridge new-interstitial handler behind the SjmInterstitialAdBase lifecycle: load
 * builds a fresh handler, registers this object as its listener and starts loading, and show plays
 * the ad only if the handler reports it is ready. SDK callbacks arrive on this object and are
 * passed to the base class as loaded, shown, clicked, closed or error notifications. Error codes
 * are 1001 for a load failure, 1002 for a show failure and 1003 when no handler exists.
 */
package app.ad.mbridge;

import android.app.Activity;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;

public class InterstitialVideoAdapter extends SjmInterstitialAdBase implements NewInterstitialListener {

    public boolean ready;
    public MBNewInterstitialHandler interstitialHandler;
    /**
     * Second id passed to the handler constructor, after posId.
     */
    public String unitId;

    public InterstitialVideoAdapter(Activity activity, String posId, String posId2, AdSlot2 adParams) {
        super(activity, posId, adParams);
        this.unitId = posId2;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (interstitialHandler != null) {
            // Maps true to 1 and false to 2; only the current handler receives it, and load
            // replaces the handler without reapplying this setting.
            interstitialHandler.playVideoMute(clickable ? 1 : 2);
        }

    }

    @Override
    public void load() {
        loadInterstitial();
        // Cleared once the load request has started; show sets it again after playing the ad.
        ready = false;
    }


    @Override
    public void show() {
        if (interstitialHandler != null) {
            // Three outcomes: no handler yet gives notifyNotLoaded, a handler that is not ready
            // gives notifyAlreadyShown, and a ready one is shown.
            if (interstitialHandler.isReady()) {
                showInterstitial();

                ready = true;
            } else {
                notifyAlreadyShown();
            }
        } else {
            notifyNotLoaded();
        }
    }

    private void loadInterstitial() {
        // drop the previous handler before creating a new one
        if (interstitialHandler != null) {
            interstitialHandler = null;
        }
        // Each call builds a new handler for the same ids, and the listener is attached before
        // load so that every load callback reaches this adapter.
        interstitialHandler = new MBNewInterstitialHandler(getActivity(), posId, unitId);

        interstitialHandler.setInterstitialVideoListener(this);
        interstitialHandler.load();
    }

    private void showInterstitial() {
        if (interstitialHandler != null) {
            interstitialHandler.show();
        } else {
            onError2(new AdError2(1003, "暂无可用插屏广告，请等待缓存加载或者重新刷新"));
        }
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds ids) {
        onAdLoaded();
    }

    @Override
    public void onResourceLoadFail(MBridgeIds ids, String msg) {
        onError2(new AdError2(1001, msg));
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        notifyShow();
    }

    @Override
    public void onShowFail(MBridgeIds ids, String msg) {
        onError2(new AdError2(1002, msg));
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        notifyClose();
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        notifyClick();
    }

    @Override
    public void onVideoComplete(MBridgeIds ids) {
    }

    @Override
    public void onEndcardShow(MBridgeIds ids) {
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds ids) {
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo rewardInfo) {
    }
}
