/*
 * Builds a native video ad inside a container by picking one configured source for placementId,
 * wrapping that platform's adapter in delegateAd and forwarding loadAd to it. When the adapter
 * reports a source error, onAdSourceError records the failing id in requestedIds. reloadAd then
 * asks AdConfigManager for another source, builds a new delegate the same way and loads it at
 * once. A repeated id ends the chain with onAdError.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import app.sdk.ResponseCache;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.config.AdConfigManager;
import ad.config.AdConfigManager.AdItem;

import f5.NativeViewAdLoader;

import app.ks.KsNativeAdapter;

import java.util.HashSet;

import ad.gdt.GdtSdkInitializer;

import ad.AdPlatformLoader;

import app.ads.nativead.GdtNativeVideoAdapter;

import ad.common.AdError2;

import ad.wrapper.NativeVideoListener;

import ad.adapter.SjmAdBase;
import ad.adapter.SjmPushLogListener;

import ad.reward.RewardAdView;

public class BannerAdLoader extends RewardAdView implements SjmRewardVideoAdAdapter.AdSourceErrorListener, NativeViewAdLoader {
    public RewardAdView delegateAd;
    /**
     * Set only when createDelegate gives up with an error passed in from a failed source. reloadAd
     * then skips loading, so the previous delegate, which the early return leaves in place, is not
     * loaded a second time.
     */
    public boolean loadFailed = false;
    /**
     * Kept so that reloadAd can hand the same container to every replacement adapter.
     */
    public ViewGroup container;
    /**
     * Ids of sources that already failed. reloadAd passes them to getAvailableAd, and
     * onAdSourceError checks them to stop retrying an id twice.
     */
    public HashSet<String> requestedIds;

    public BannerAdLoader(Activity activity, ViewGroup container, String placementId, NativeVideoListener listener) {
        super(activity, container, placementId, listener);
        ResponseCache.getInstance().clearKey(placementId);
        this.container = container;
        this.loadFailed = false;
        if (this.requestedIds == null) {
            this.requestedIds = new HashSet<>();
        }
        AdItem adItem = AdConfigManager.getInstance().pickAd(placementId, "NativeAd");
        if (adItem == null || !adItem.isValid()) {
            onAdError(new AdError2(999999, "未找到广告位"));
        } else {
            createDelegate(adItem, container, null);
        }
    }

    private void reloadAd(String requestId, String error, AdError2 adError) {
        createDelegate(AdConfigManager.getInstance().getAvailableAd(this.placementId, "NativeAd", this.requestedIds, error), this.container, adError);
        // Loads the replacement at once, because the caller's earlier loadAd went to the adapter
        // that failed.
        if (!this.loadFailed && this.delegateAd != null) {
            loadAd();
        }
    }

    // Creates the platform adapter for the picked ad slot and wires it to this loader.
    public final void createDelegate(AdItem adItem, ViewGroup container, AdError2 adError) {
        // Becomes true only when confirmDialog is 1; 0 or any other value leaves the reward not
        // granted.
        boolean granted = false;
        // With an error from a failed source, that error is reported and loadFailed is set. On the
        // first pick no error exists, so a generic 999999 error is raised instead.
        if (adItem == null || !adItem.isValid()) {
            if (adError != null) {
                this.loadFailed = true;
                onAdError(adError);
                return;
            }
            onAdError(new AdError2(999999, "未找到广告位"));
            return;
        }
        // The platform comparisons are case-sensitive, and gdt and GDT2 take identical steps.
        if (adItem.platform.equals("gdt")) {
            GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "APP_KEY_PLACEHOLDER");
            this.delegateAd = new GdtNativeVideoAdapter(getActivity(), container, adItem.adId, null);
        } else if (adItem.platform.equals("GDT2")) {
            GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "APP_KEY_PLACEHOLDER");
            this.delegateAd = new GdtNativeVideoAdapter(getActivity(), container, adItem.adId, null);
        } else if (adItem.platform.equals("ks")) {
            // The ks platform is initialised only when initSwitch is exactly 1.
            if (adItem.initSwitch == 1) {
                AdPlatformLoader.initKsPlatform(getActivity().getApplicationContext());
            }
            this.delegateAd = new KsNativeAdapter(getActivity(), container, adItem.adId, null);
        } else {
            this.delegateAd = null;
            if (adError != null) {
                this.loadFailed = true;
                onAdError(adError);
                return;
            }
        }
        RewardAdView rewardAdView = this.delegateAd;
        // Only adapters that implement SjmPushLogListener receive the source's params through
        // onLog.
        if (rewardAdView != null && SjmPushLogListener.class.isAssignableFrom(rewardAdView.getClass())) {
            ((SjmPushLogListener) this.delegateAd).onLog(adItem.params);
        }
        SjmAdBase adBase = this.delegateAd;
        if (adBase != null) {
            adBase.setNeedUp(adItem.needUp);
            this.delegateAd.reportStart(adItem.platform, this.placementId);
            this.delegateAd.setPlayProgress(adItem.showCount);
            // Passes this loader as the adapter's listener, the same object that implements
            // onAdSourceError.
            this.delegateAd.setAdListener(this);
            this.delegateAd.setLoading(true);
            RewardAdView delegate = this.delegateAd;
            if (adItem.confirmDialog == 1) {
                granted = true;
            }
            delegate.setRewardGranted(granted);
        }
    }

    // Tries the next ad source once per id, otherwise reports the error.
    @Override
    public void onAdSourceError(String adId, String tips, AdError2 adError) {
        // Example: id A fails first, so A is added and reloadAd builds and loads the next source.
        // If A is reported again, it is already in the set and the error goes to onAdError.
        if (!this.requestedIds.contains(adId)) {
            this.requestedIds.add(adId);
            reloadAd(adId, tips, adError);
            return;
        }
        onAdError(adError);
    }

    /**
     * Does nothing until createDelegate has built an adapter.
     */
    @Override
    public void loadAd() {
        RewardAdView rewardAdView = this.delegateAd;
        if (rewardAdView != null) {
            rewardAdView.loadAd();
        }
    }
}
