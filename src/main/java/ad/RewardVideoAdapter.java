/*
 * Chooses a rewarded-video source from AdConfigManager, builds the matching platform adapter,
 * copies the item's settings and the caller's reward values onto it, and starts its load. loadAd
 * resets the set of tried positions and makes a first pick; loadAdAtPosition asks for another
 * available item while skipping positions already tried, so each position is attempted at most
 * once per loadAd cycle. Public methods forward to the current platform adapter, with fixed
 * defaults while none exists, and onReceiverRelease drops the init receiver and runs a deferred
 * first pick.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import com.torrino.sjmsdk.core.init.SjmSdkInitMessage;

import ad.config.AdConfigManager;
import ad.adapter2.BaiduRewardVideoAd;
import ad.vlion.adapter.VlionRewardVideoAdapter;
import ads.sjm.adapter.RewardVideoSdkAdapter;
import ads.sigmob.SigmobRewardVideo;
import adapter.windmill.WindMillRewardVideoAdapter;
import app.ks.KsRewardVideoAdapter;
import ad.yky.YkyRewardVideoAdapter;
import ad.yx.YxRewardVideoAdapter;
import ad.gdt.GdtRewardVideoAdapter;
import ad.gdt.GdtSdkInitializer;
import ads.express.TtConfigChecker;
import ad.common.AdConfig;
import ad.common.AdError2;


import java.util.HashSet;

/**
 * Adapter for rewarded video ads.
 * Delegates to the platform-specific SDK adapter.
 */
public class RewardVideoAdapter extends SjmRewardVideoAdAdapter implements SjmRewardVideoAdAdapter.AdapterListener, SjmSdkInitMessage.InitCallback {

    /**
     * Current platform adapter; replaced on every pick and null when the pick matched no supported
     * platform.
     */
    public SjmRewardVideoAdAdapter adapter;
    /**
     * When true, onReceiverRelease clears it and runs the deferred first pick once.
     */
    public boolean pendingLoad;
    public SjmSdkInitMessage initReceiver;
    /**
     * Position ids already handed to loadAdFromConfig in the current loadAd cycle; recreated empty
     * by each loadAd.
     */
    public HashSet requestedPositions;

    public RewardVideoAdapter(Activity activity, String posId, AdConfig listener, boolean render) {
        super(activity, posId, listener, render);
    }

    private void loadAdFromConfig(String placementId, String traceId, AdError2 fallbackError) {
        AdConfigManager.AdItem adItem;
        // Only whether placementId is empty matters: empty means a first pick by posId, otherwise
        // the next available item for posId outside requestedPositions, tagged with traceId.
        if (TextUtils.isEmpty(placementId)) {
            adItem = AdConfigManager.getInstance().pickAd(posId, "rewardVideo");
        } else {
            adItem = AdConfigManager.getInstance().getAvailableAd(posId, "rewardVideo", requestedPositions, traceId);
        }
        if (adItem == null || !adItem.isValid()) {
            // A retry that finds nothing reports the error it was given through adListener; a
            // first pick that finds nothing reports 999999.
            if (fallbackError != null) {
                adListener.onAdLoadFailed(fallbackError);
            } else {
                notifyLoadFailed(new AdError2(999999, "未找到广告位"));
            }
            return;
        }
        // Cleared first so that an item whose platform matches none of the branches below leaves
        // no adapter and nothing is loaded or reported.
        adapter = null;
        String platform = adItem.platform;
        if (platform.equals("gdt")) {
            GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
            // Items with interfaceType 2 get no adapter here, so nothing loads for them.
            if (adItem.interfaceType != 2) {
                adapter = new GdtRewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
            }
        } else if (platform.equals("GDT2")) {
            GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
            if (adItem.interfaceType != 2) {
                adapter = new GdtRewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
            }
        } else if (platform.equals("TT")) {
            TtConfigChecker.checkTtConfig(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
            adapter = new ads.express.RewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("csjbd")) {
            adapter = new adapter.csj.RewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("ks")) {
            // With initSwitch 1 the ks SDK is started first: from pm_appid if params has it,
            // otherwise from the ks entries in the config platform list.
            if (adItem.initSwitch == 1) {
                String appId = "";
                try {
                    appId = adItem.params.getString("pm_appid");
                } catch (Throwable ignored) {
                }
                if (TextUtils.isEmpty(appId)) {
                    AdPlatformLoader.initKsPlatform(getActivity().getApplicationContext());
                } else {
                    AdPlatformLoader.initKsPlatformWithAppId(getActivity().getApplicationContext(), appId);
                }
            }
            adapter = new KsRewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("BD")) {
            adapter = new BaiduRewardVideoAd(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("Sjm")) {
            adapter = new RewardVideoSdkAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("MTG")) {
            String appId = "";
            try {
                if (adItem.params != null) {
                    // MTG takes an extra id from the params key unitID; missing params or key
                    // leaves it empty.
                    appId = adItem.params.getString("unitID");
                }
            } catch (Exception ignored) {
            }
            adapter = new app.ad.mbridge.RewardVideoAdapter(getActivity(), adItem.adId, appId, getRewardVideoListener(), render);
        } else if (platform.equals("ww")) {
            adapter = new ads.oneway.RewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("sig")) {
            if (adItem.initSwitch == 1) {
                AdPlatformLoader.initSigPlatform(getActivity().getApplicationContext());
            }
            adapter = new SigmobRewardVideo(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("sigbd")) {
            adapter = new WindMillRewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("yky")) {
            if (adItem.initSwitch == 1) {
                AdPlatformLoader.initYkyPlatform(getActivity().getApplicationContext());
            }
            adapter = new YkyRewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("rs")) {
            adapter = new VlionRewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        } else if (platform.equals("yx")) {
            adapter = new YxRewardVideoAdapter(getActivity(), adItem.adId, getRewardVideoListener(), render);
        }

        if (adapter != null) {
            // Item settings come from config, while caller values (userId, reward name and amount,
            // extra, second verification) come from this wrapper's own fields, so values set
            // before a pick reach every new adapter.
            adapter.setNeedUp(adItem.needUp);
            adapter.setSjm_pm(adItem.platform);
            adapter.setSjm_adID(posId);
            // This wrapper receives the platform adapter's listener callbacks.
            adapter.setAdapterListener(this);
            adapter.setAdLoading(true);
            adapter.setUserId(userId);
            adapter.setShow_count(adItem.showCount);
            adapter.setRewardName(rewardName);
            adapter.setRewardAmount(rewardAmount);
            adapter.setExtra(extra);
            adapter.setNeedSecondVerity(needSecondVerity);
            adapter.setPlatAndId(adItem.platform, posId);
            adapter.setClickSwitchValue(adItem.clickSwitch != 0);
            // Minimums apply only when the switch is on: a configured delay of 5000 becomes 7000
            // while 9000 stays 9000, and a duration under 3000 is raised to 3000.
            if (adapter.isClickSwitchValue()) {
                adapter.setClickDelayValue(Math.max(adItem.clickDelay, 7000));
                adapter.setClickDurationValue(Math.max(adItem.clickDuration, 3000));
                adapter.setClickOpportunityValue(adItem.clickOpportunity);
                adapter.setClickStyleValue(adItem.clickStyle);
            }
            // Only confirmDialog 1 enables the dialog; 0 or any other value disables it.
            adapter.setConfirm_dialog(adItem.confirmDialog == 1);
            try {
                // A params failure is swallowed so loadAd below still runs.
                if (adItem.params != null) {
                    adapter.setParams(adItem.params);
                }
            } catch (Throwable ignored) {
            }
            adapter.loadAd();
        }
    }

    // ========== SjmRewardVideoAdAdapter methods ==========

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @Override
    public int getECPM() {
        // Without an adapter, ECPM reads 1, expiry -1 and hasShown false.
        return adapter != null ? adapter.getECPM() : 1;
    }

    @Override
    public long getExpireTimestamp() {
        return adapter != null ? adapter.getExpireTimestamp() : -1;
    }

    @Override
    public boolean hasShown() {
        return adapter != null && adapter.hasShown();
    }

    @Override
    public void loadAd() {
        // Starts a fresh cycle: forgets earlier tried positions and makes a first pick.
        requestedPositions = new HashSet();
        loadAdFromConfig(null, null, null);
    }

    @Override
    public void loadAdAtPosition(String positionId, String traceId, AdError2 fallbackError) {
        // Example: after loading for position A, a second call with A reports fallbackError via
        // notifyLoadFailed instead of loading again. The set is created in loadAd, so loadAd must
        // have run first.
        if (!requestedPositions.contains(positionId)) {
            requestedPositions.add(positionId);
            loadAdFromConfig(positionId, traceId, fallbackError);
        } else {
            notifyLoadFailed(fallbackError);
        }
    }

    @Override
    public void setExtra(String extra) {
        // Each setter stores the value on this wrapper for future adapters and also updates the
        // live one, so calling it before or after loadAd both take effect.
        super.setExtra(extra);
        if (adapter != null) {
            adapter.setExtra(extra);
        }
    }

    @Override
    public void setNeedSecondVerity(boolean needSecondVerity) {
        super.setNeedSecondVerity(needSecondVerity);
        if (adapter != null) {
            adapter.setNeedSecondVerity(needSecondVerity);
        }
    }

    @Override
    public void setRewardAmount(int rewardAmount) {
        super.setRewardAmount(rewardAmount);
        if (adapter != null) {
            adapter.setRewardAmount(rewardAmount);
        }
    }

    @Override
    public void setRewardName(String rewardName) {
        super.setRewardName(rewardName);
        if (adapter != null) {
            adapter.setRewardName(rewardName);
        }
    }

    @Override
    public void setUserId(String userId) {
        super.setUserId(userId);
        if (adapter != null) {
            adapter.setUserId(userId);
        }
    }

    @Override
    public void showAD() {
        // With no adapter, show requests are dropped without any callback.
        if (adapter != null) {
            adapter.showAD();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (adapter != null) {
            adapter.showAD(activity);
        }
    }

    // ========== SjmSdkInitMessage.InitCallback callback ==========

    @Override
    public void onReceiverRelease(boolean isInit) {
        // The receiver is unregistered once and nulled so a second release skips it; isInit is not
        // consulted, so the deferred load runs whether or not init succeeded.
        if (getActivity() != null && initReceiver != null) {
            getActivity().unregisterReceiver(initReceiver);
            initReceiver = null;
        }
        if (pendingLoad) {
            pendingLoad = false;
            loadAdFromConfig(null, null, null);
        }
    }
}
