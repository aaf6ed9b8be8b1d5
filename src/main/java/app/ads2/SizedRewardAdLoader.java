/*
 * Uses the same source picking and failover as a native loader, but builds batch or list adapters.
 * Loading is driven through onStatusChanged rather than loadAd. The last value passed in is kept
 * in volume and replayed onto each replacement delegate by reloadAd. Five platform strings are
 * recognised, and no play progress is set on the delegate.
 */
package app.ads2;

import android.app.Activity;

import app.sdk.ResponseCache;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.config.AdConfigManager;
import ad.config.AdConfigManager.AdItem;

import f5.NativeAdStatusHandler;

import app.ks.KsNativeListAdapter;

import ads.sjm.adapter.NativeListAdapter;

import app.ad.mbridge.NativeBatchAdapter;

import java.util.HashSet;

import ad.gdt.GdtSdkInitializer;

import ad.AdPlatformLoader;

import app.ads.nativead.GdtNativeBatchAdapter;

import ad.common.AdError2;

import ad.wrapper.NativeFeedListener;

import ad.adapter.SjmAdBase;
import ad.adapter.SjmPushLogListener;

import ad.reward.RewardAdSimpleBase;

public class SizedRewardAdLoader extends RewardAdSimpleBase implements SjmRewardVideoAdAdapter.AdSourceErrorListener, NativeAdStatusHandler {
    public RewardAdSimpleBase delegateAd;
    /**
     * Set only when a source error is passed in and createDelegate finds nothing usable to build.
     * It stops reloadAd from replaying status onto the old delegate.
     */
    public boolean loadFailed = false;
    public HashSet<String> requestedIds;
    /**
     * Starts at 1, so a reload before any onStatusChanged call passes 1 to the new delegate.
     */
    public int volume = 1;

    public SizedRewardAdLoader(Activity activity, String placementId, NativeFeedListener listener) {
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

    private void reloadAd(String requestId, String error, AdError2 adError) {
        createDelegate(AdConfigManager.getInstance().getAvailableAd(this.placementId, "NativeAd", this.requestedIds, error), adError);
        if (!this.loadFailed && this.delegateAd != null) {
            // Replays the last status instead of calling loadAd, which is how this loader starts a
            // delegate.
            onStatusChanged(this.volume);
        }
    }

    // Creates the platform adapter for the picked ad slot and wires it to this loader.
    private void createDelegate(AdItem adItem, AdError2 adError) {
        // Becomes true only when confirmDialog is 1; 0 or any other value leaves the reward not
        // granted.
        boolean granted = false;
        // With an error from a failed source, that error is reported and loadFailed is set. On the
        // first pick a generic 999999 error is raised instead.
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
            this.delegateAd = new GdtNativeBatchAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("GDT2")) {
            GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "APP_KEY_PLACEHOLDER");
            this.delegateAd = new GdtNativeBatchAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("ks")) {
            // The ks platform is initialised only when initSwitch is exactly 1.
            if (adItem.initSwitch == 1) {
                AdPlatformLoader.initKsPlatform(getActivity().getApplicationContext());
            }
            this.delegateAd = new KsNativeListAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("Sjm")) {
            this.delegateAd = new NativeListAdapter(getActivity(), adItem.adId, null);
        } else if (adItem.platform.equals("MTG")) {
            // unitID stays "" when params is null or reading it throws.
            String str = "";
            try {
                if (adItem.params != null) {
                    str = adItem.params.optString("unitID");
                }
            } catch (Exception ignored) {
            }
            this.delegateAd = new NativeBatchAdapter(getActivity(), adItem.adId, str, null);
        } else {
            // delegateAd is cleared, so nothing below runs for an unknown platform. An error is
            // reported only when one was passed in.
            this.delegateAd = null;
            if (adError != null) {
                this.loadFailed = true;
                onAdError(adError);
                return;
            }
        }
        RewardAdSimpleBase rewardAdSimpleBase = this.delegateAd;
        // Only adapters that implement SjmPushLogListener receive the source's params through
        // onLog.
        if (rewardAdSimpleBase != null && SjmPushLogListener.class.isAssignableFrom(rewardAdSimpleBase.getClass())) {
            ((SjmPushLogListener) this.delegateAd).onLog(adItem.params);
        }
        SjmAdBase adBase = this.delegateAd;
        if (adBase != null) {
            adBase.setNeedUp(adItem.needUp);
            this.delegateAd.reportStart(adItem.platform, this.placementId);
            this.delegateAd.setAdListener3(this);
            this.delegateAd.setLoading(true);
            RewardAdSimpleBase delegate = this.delegateAd;
            if (adItem.confirmDialog == 1) {
                granted = true;
            }
            delegate.setRewardGranted(granted);
        }
    }

    /**
     * The value is stored only while a delegate exists; otherwise the call is dropped and volume
     * keeps its old value. Example: onStatusChanged(3) stores 3, and after a source failure
     * reloadAd calls onStatusChanged(3) on the new delegate.
     */
    @Override
    public void onStatusChanged(int visible) {
        RewardAdSimpleBase rewardAdSimpleBase = this.delegateAd;
        if (rewardAdSimpleBase != null) {
            this.volume = visible;
            rewardAdSimpleBase.onStatusChanged(visible);
        }
    }

    // Tries the next ad source once per id, otherwise reports the error.
    @Override
    public void onAdSourceError(String adId, String tips, AdError2 adError) {
        // Example: id A fails, so A is added and the next source is built. A second report for A
        // goes straight to onAdError.
        if (!this.requestedIds.contains(adId)) {
            this.requestedIds.add(adId);
            reloadAd(adId, tips, adError);
            return;
        }
        onAdError(adError);
    }
}
