/*
 * Rewarded-video controller that chooses between a bidding loader and a direct adapter. The
 * constructor reads bidding configs for posId once. Each loadAd calls createAdapter and then
 * passes on the stored reward settings. Without configs, the caller's listener gets events
 * straight from a RewardVideoAdapter. With configs, a RewardVideoLoader reports through an inner
 * AdConfig that posts numbered messages to a main-looper handler, and a load failure or error
 * there replaces the loader with a RewardVideoAdapter.
 */
package ad.adapter4;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.RewardVideoAdapter;
import ad.adapter3.RewardVideoLoader;
import ad.config.AdConfigManager;

import ad.controller.RewardVideoController;

import java.util.List;

import ad.common.AdConfig;
import ad.common.AdError2;

public class RewardVideoAd2 implements RewardVideoController {
    public SjmRewardVideoAdAdapter adapter;
    public final Handler handler;
    public AdConfig listener;
    public boolean autoLoad;
    public String posId;
    public Activity activity;
    public List configList;
    /**
     * These defaults are used when the setters are not called before loadAd, because the values
     * are copied into the adapter only at load time.
     */
    public String userId = "defaultUserId";
    public String rewardName = "默认奖励";
    public int rewardAmount = 1;
    public String extra = "";
    public RewardVideoAd2(Activity activity , String posId, AdConfig listener, boolean autoLoad){
        // A null result sends createAdapter down the direct path, and because it is read only
        // here, later config changes do not affect this instance.
        configList = AdConfigManager.getInstance().getBiddingAds(
                posId,
                "rewardVideo"
        );
        this.listener = listener;
        this.posId = posId;
        this.activity = activity;
        this.autoLoad = autoLoad;

        // Message codes are 1 loaded, 2 error, 3 closed, 4 click, 5 video start, 6 complete, 7
        // video error, 8 trade, 9 verify and 10 shown. The codes posted in createAdapter must
        // match these cases.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Events relayed through this handler reach the listener on the main thread,
                // whatever thread the loader reported them from.
                switch (message.what) {
                    case 1: {
                        listener.onSjmAdLoaded((String) message.obj);
                        break;
                    }
                    case 2: {
                        listener.onAdError((AdError2) message.obj);
                        break;
                    }
                    case 3: {
                        listener.onAdClosed();
                        break;
                    }
                    case 4: {
                        listener.onSjmAdClick();
                        break;
                    }
                    case 5: {
                        listener.onVideoStart();
                        break;
                    }
                    case 6: {
                        listener.onVideoComplete();
                        break;
                    }
                    case 7: {
                        listener.onVideoError();
                        break;
                    }
                    case 8: {
                        // Trade data is read from the message's data Bundle, as postTradeMessage
                        // sets it with setData, whereas case 9 reads its Bundle from obj.
                        Bundle bundle = message.getData();
                        String tradeId = bundle.getString("tradeid");
                        String key = bundle.getString("key");
                        listener.onRewardTrade(tradeId, key);
                        break;
                    }
                    case 9: {
                        Bundle bundle = (Bundle) message.obj;
                        String tradeId = bundle.getString("tradeid");
                        String key = bundle.getString("key");
                        listener.onRewardVerify(tradeId, key, bundle.getBoolean("verify"));
                        break;
                    }
                    case 10: {
                        listener.onAdShown();
                        break;
                    }
                }
                // Returning false lets the Handler's own handleMessage run as well, and a plain
                // Handler does nothing there.
                return false;
            }
        });
    }
    public final void postMessage(Handler handler, int what, Object obj) {
        try {
            // With a null handler the event is dropped without notice.
            if (handler != null) handler.obtainMessage(what, obj).sendToTarget();
        } catch (Throwable ignored) {}
    }
    /**
     * 加载广告
     */
    @Override
    public void loadAd(){
        // A new adapter is built on every call, so the reward settings below are applied to that
        // fresh instance before its loadAd.
        createAdapter();
        if (adapter != null) adapter.setUserId(userId);
        if (adapter != null) adapter.setRewardAmount(rewardAmount);
        if (adapter != null) adapter.setRewardName(rewardName);
        if (adapter != null) adapter.setExtra(extra);
        if (adapter != null) adapter.loadAd();
    }

    @Override
    public void showAd(){
        // showAd does nothing until loadAd has created an adapter.
        if (adapter != null) adapter.showAD();
    }
    @Override
    public void setRewardName(String name) {
        this.rewardName = name;
    }
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }
    @Override
    public void setRewardAmount(int amount) {
        this.rewardAmount = amount;
    }

    /**
     * Unlike postMessage, this puts tradeId and key into the message's data Bundle, which is where
     * case 8 looks for them.
     */
    public final void postTradeMessage(Handler handler, int what, String tradeId, String key) {
        try {
            if (handler != null) {
                Message msg = handler.obtainMessage(what);
                Bundle bundle = new Bundle();
                bundle.putString("tradeid", tradeId);
                bundle.putString("key", key);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        } catch (Throwable ignored) {}
    }

    public final void createAdapter() {
        if (configList == null) {
            // The caller's listener goes straight to this adapter, so its callbacks skip the
            // handler.
            adapter = new RewardVideoAdapter(activity, posId, listener, autoLoad);
        } else {
            adapter = new RewardVideoLoader(activity, posId, new AdConfig() {
                @Override
                public void onAdLoadFailed(AdError2 error) {
                    // This is the fallback: the adapter field is replaced from inside the loader's
                    // callback, and the settings are copied again because the new adapter starts
                    // without them.
                    adapter = new RewardVideoAdapter(activity, posId, listener, autoLoad);
                    adapter.setUserId(userId);
                    adapter.setRewardAmount(rewardAmount);
                    adapter.setRewardName(rewardName);
                    adapter.setExtra(extra);
                    adapter.loadAd();// 加载广告
                }

                @Override
                public void onAdShown() {
                    postMessage(handler, 10, null);
                }

                @Override
                public void onAdError(AdError2 error) {
                    Log.e("test","bderror");
                    // An error takes the same fallback as a load failure, so in both cases one
                    // direct RewardVideoAdapter attempt follows and reports straight to the
                    // listener.
                    adapter = new RewardVideoAdapter(activity, posId, listener, autoLoad);
                    adapter.setUserId(userId);
                    adapter.setRewardAmount(rewardAmount);
                    adapter.setRewardName(rewardName);
                    adapter.setExtra(extra);
                    adapter.loadAd();// 加载广告
                }

                @Override
                public void onAdClosed() {
                    postMessage(handler, 3, null);
                }

                @Override
                public void onVideoStart() {
                    postMessage(handler, 5, null);
                }

                @Override
                public void onVideoComplete() {
                    postMessage(handler, 6, null);
                }

                @Override
                public void onVideoError() {
                    postMessage(handler, 7, null);
                }

                @Override
                public void onRewardVerify(String tradeid, String key, boolean verify) {
                    // The verify flag travels with the ids in a Bundle passed as obj, which case 9
                    // casts back.
                    Bundle bundle = new Bundle();
                    bundle.putString("tradeid", tradeid);
                    bundle.putString("key", key);
                    bundle.putBoolean("verify", verify);
                    postMessage(handler, 9, bundle);
                }

                @Override
                public void onRewardTrade(String tradeid, String key) {
                    postTradeMessage(handler, 8, tradeid, key);
                }

                @Override
                public void onSjmAdLoaded(String posId) {
                    // The loaded position id is sent as obj and cast to String in case 1.
                    postMessage(handler, 1, posId);
                }

                @Override
                public void onSjmAdClick() {
                    postMessage(handler, 4, null);
                }
            }, autoLoad);
        }
    }
}
