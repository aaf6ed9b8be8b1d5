/*
 * Request path: the constructor clears any cached response for placementId, picks the first
 * configured source and builds its adapter through createDelegate, which also pushes that source's
 * settings onto it. loadAd then forwards to that adapter. Failed sources are tracked by id in
 * requestedIds, and reloadAd swaps in the next source and loads it at once. Seven platform strings
 * are recognised, compared case-sensitively.
 */
package app.ads2;

import android.app.Activity;

import app.sdk.ResponseCache;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.config.AdConfigManager;
import ad.config.AdConfigManager.AdItem;

import f5.NativeAdLoader;

import app.ks.KsNativeAdapter;

import ads.sjm.adapter.NativeAdapter;

import app.ad.mbridge.NativeFeedAdapter;

import java.util.HashSet;

import m4.YkyNativeAdapter;

import ad.gdt.GdtSdkInitializer;

import ad.AdPlatformLoader;

import app.ads.nativead.GdtNativeAdapter;

import ad.common.AdError2;

import t4.TtNativeAdapter;

import ad.wrapper.NativeAdRequestListener;

import ad.adapter.SjmAdBase;
import ad.adapter.SjmPushLogListener;

import ad.reward.RewardAdBase;

/**
 * Picks one ad source for placementId and wraps its platform adapter in delegateAd. Each onAdSourceError
 * moves on to another source until none is left.
 */
public class RewardAdLoader extends RewardAdBase implements SjmRewardVideoAdAdapter.AdSourceErrorListener, NativeAdLoader {
    /**
     * Replaced on every successful createDelegate. It is null when the last source had an unknown
     * platform.
     */
    public RewardAdBase delegateAd;
    /**
     * Set only on the path where the config returns no usable item and a source error was passed
     * in.
     */
    public boolean loadFailed = false;
    public HashSet<String> requestedIds;

    public RewardAdLoader(Activity activity, String placementId, NativeAdRequestListener listener) {
        super(activity, placementId, listener);
        // Must exist before createDelegate or onAdSourceError runs. The guard keeps a set that already
        // exists.
        if (this.requestedIds == null) {
            this.requestedIds = new HashSet<>();
        }
        ResponseCache.getInstance().clearKey(placementId);
        AdItem adItem = AdConfigManager.getInstance().pickAd(placementId, "NativeAd");
        if (adItem == null || !adItem.isValid()) {
            onAdError(new AdError2(999999, "未找到广告位"));
        } else {
            createDelegate(adItem, null);
        }
    }

    /**
     * The tips string goes to getAvailableAd together with every id that failed so far.
     */
    private void reloadAd(String requestId, String error, AdError2 adError) {
        createDelegate(AdConfigManager.getInstance().getAvailableAd(this.placementId, "NativeAd", this.requestedIds, error), adError);
        // Loads the replacement at once, because the earlier loadAd went to the adapter that
        // failed.
        if (!this.loadFailed && this.delegateAd != null) {
            loadAd();
        }
    }

    // Creates the platform adapter for the picked ad slot and wires it to this loader.
    private void createDelegate(AdItem adItem, AdError2 adError) {
        // Becomes true only when confirmDialog is 1; 0 or any other value leaves the reward not
        // granted.
        boolean granted = false;
        // With an error from a failed source, that error is reported and loadFailed is set. On the
        // first pick no error exists, so a generic 999999 error is raised.
        if (adItem == null || !adItem.isValid()) {
            if (adError != null) {
                this.loadFailed = true;
                onAdError(adError);
                return;
            }
            onAdError(new AdError2(999999, "未找到广告位"));
            return;
        }
        if (adItem.platform.equals("gdt")) {
            GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "APP_KEY_PLACEHOLDER");
            this.delegateAd = new GdtNativeAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("GDT2")) {
            GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "APP_KEY_PLACEHOLDER");
            this.delegateAd = new GdtNativeAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("ks")) {
            // The ks platform is initialised only when initSwitch is exactly 1.
            if (adItem.initSwitch == 1) {
                AdPlatformLoader.initKsPlatform(getActivity().getApplicationContext());
            }
            this.delegateAd = new KsNativeAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("Sjm")) {
            this.delegateAd = new NativeAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("TT")) {
            this.delegateAd = new TtNativeAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("yky")) {
            this.delegateAd = new YkyNativeAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("MTG")) {
            // unitID stays "" when params is null or reading it throws, and the adapter is still
            // built.
            String str = "";
            try {
                if (adItem.params != null) {
                    str = adItem.params.optString("unitID");
                }
            } catch (Exception ignored) {
            }
            this.delegateAd = new NativeFeedAdapter(getActivity(), adItem.adId, str, null);
        } else {
            // For an unknown platform, an error is always reported and delegateAd is cleared.
            // reloadAd therefore sees null and skips loadAd, even though loadFailed is not set on
            // this path.
            this.delegateAd = null;
            onAdError(adError != null ? adError : new AdError2(999999, "未找到广告位"));
            return;
        }
        RewardAdBase rewardAdBase = this.delegateAd;
        // Only adapters that implement SjmPushLogListener receive the source's params through
        // onLog.
        if (rewardAdBase != null && SjmPushLogListener.class.isAssignableFrom(rewardAdBase.getClass())) {
            ((SjmPushLogListener) this.delegateAd).onLog(adItem.params);
        }
        SjmAdBase adBase = this.delegateAd;
        if (adBase != null) {
            adBase.setNeedUp(adItem.needUp);
            this.delegateAd.reportStart(adItem.platform, this.placementId);
            this.delegateAd.setPlayProgress(adItem.showCount);
            // Passes this loader as the adapter's listener, the same object that implements
            // onAdSourceError.
            this.delegateAd.setAdListener2(this);
            this.delegateAd.setLoading(true);
            RewardAdBase delegate = this.delegateAd;
            if (adItem.confirmDialog == 1) {
                granted = true;
            }
            delegate.setRewardGranted(granted);
        }
    }

    // Tries the next ad source once per id, otherwise reports the error.
    @Override
    public void onAdSourceError(String adId, String tips, AdError2 adError) {
        // Example: id A fails first, so A is added and reloadAd tries the next source. If A is
        // reported again, it is already in the set and the error goes to onAdError.
        if (!this.requestedIds.contains(adId)) {
            this.requestedIds.add(adId);
            reloadAd(adId, tips, adError);
            return;
        }
        onAdError(adError);
    }

    @Override
    public void loadAd() {
        // Does nothing until createDelegate has built an adapter.
        RewardAdBase rewardAdBase = this.delegateAd;
        if (rewardAdBase != null) {
            rewardAdBase.loadAd();
        }
    }
}
