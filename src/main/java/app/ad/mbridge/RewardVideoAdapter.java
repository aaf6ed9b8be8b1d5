/*
 * Drives an MBridge reward-video handler for SjmRewardVideoAdAdapter. The handler is fetched
 * lazily from MBridgeSDKManager using the activity, posId and unitId; the constructor configures
 * it and registers this object as listener. loadAd clears ready and starts a load, and
 * onVideoLoadSuccess sets ready again. Both showAD overloads play the ad only while ready is set,
 * otherwise reporting error 999001. On close, a reward is reported first when the view completed,
 * then the close itself.
 */
package app.ad.mbridge;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import com.torrino.sjmsdk.adSdk.mtg.MBridgeSDKManager;

import org.json.JSONObject;

import ad.adapter.SjmPushLogListener;
import ad.common.AdConfig;
import ad.common.AdError2;

public class RewardVideoAdapter extends SjmRewardVideoAdAdapter implements RewardVideoListener, SjmPushLogListener {
    public boolean ready = false;
    public MBRewardVideoHandler rewardHandler;
    public String unitId;

    @Override
    public void showAD() {
        if (canShow()) {

            // ready is not cleared after showing, so another showAD before the next loadAd passes
            // canShow again.
            getRewardHandler().show("1");
            super.startShowAd();
        }

    }


    @Override
    public void showAD(Activity activity) {
        // The activity argument is not used; this behaves exactly like showAD().
        if (canShow()) {
            getRewardHandler().show("1");
            super.startShowAd();
        }

    }

    public RewardVideoAdapter(Activity activity, String posId, String posId2, AdConfig adParams, boolean skipVideoConfirm) {
        super(activity, posId, adParams, skipVideoConfirm);
        // unitId must be set before the first getRewardHandler call, since that call creates the
        // handler with the current unitId and caches it.
        this.unitId = posId2;

        getRewardHandler().setRewardVideoListener(this);
        // skipVideoConfirm true passes 2 and false passes 1 to the mute setting.
        getRewardHandler().playVideoMute(skipVideoConfirm ? 2 : 1);
        getRewardHandler().setRewardPlus(true);

    }

    private boolean canShow() {
        if (ready && getRewardHandler() != null) {
            return true;
        }
        onSjmAdError(new AdError2(999001, "成功加载广告后再进行广告展示！"));
        return false;
    }


    // load listener of reward video
    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {
        ready = true;
        onSjmAdLoaded(posId);
        onSjmAdVideoCached();
    }

    @Override
    public void onLoadSuccess(MBridgeIds ids) {
    }



    // showFailCallback for reward video
    @Override
    public void onShowFail(MBridgeIds ids, String msg) {
        onSjmAdError(new AdError2(1002, msg));
    }

    // show listener of reward video
    @Override
    public void onAdShow(MBridgeIds ids) {
        onSjmAdShow();
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        // A null rewardInfo or an incomplete view skips the reward, but the close is always
        // reported.
        if (rewardInfo != null && rewardInfo.isCompleteView()) {
            onSjmAdReward(posId);
        }
        onSjmAdClose();
    }
    @Override
    public void onVideoAdClicked(MBridgeIds ids) {
        onSjmAdClick();
    }
    @Override
    public void onVideoComplete(MBridgeIds ids) {
        onSjmAdVideoComplete();
    }
    @Override
    public void onEndcardShow(MBridgeIds ids) {
    }

    // loadFailCallback for reward video
    @Override
    public void onVideoLoadFail(MBridgeIds ids, String msg) {
        // Load failures use code 1002, the same code as show failures.
        onSjmAdError(new AdError2(1002, msg));
    }


    public final MBRewardVideoHandler getRewardHandler() {
        if (rewardHandler == null) {
            // Created once and cached, so a later change to unitId does not reach an existing
            // handler.
            rewardHandler = MBridgeSDKManager.getInstance().getRewardVideoHandler(getActivity(), posId, unitId);
        }
        return rewardHandler;
    }

    @Override
    public void loadAd() {
        ready = false;
        getRewardHandler().load();
    }

    @Override
    public void destroy() {
        if (rewardHandler != null) {

            // Dropping the reference makes the next getRewardHandler fetch a handler from the
            // manager again.
            rewardHandler = null;
        }
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void onLog(JSONObject json) {
        if (json != null) {
            try {
                // A missing "unitID" key throws JSONException, which is ignored and leaves unitId
                // unchanged.
                unitId = json.getString("unitID");
            } catch (Exception e){}
        }
    }
}
