/*
 * Implements SjmRewardVideoAdAdapter on top of RewardVideoLoader. loadAd creates the loader once
 * and copies the current user id, extra and reward name into it before every load. The
 * RewardVideoListener callbacks are translated into the base class's onSjmAd events, showing goes
 * through the loader followed by startShowAd, and hasShown asks the loader.
 */
package ads.sjm.adapter;

import android.app.Activity;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.common.AdConfig;
import ad.common.AdError2;
import ad.dsp.RewardVideoListener;
import ad.dsp.RewardVideoLoader;
import pairs.IndexedText;

public class RewardVideoSdkAdapter extends SjmRewardVideoAdAdapter implements RewardVideoListener {
    public RewardVideoLoader loader;

    public RewardVideoSdkAdapter(Activity activity, String adId, AdConfig config, boolean isLoadOnly) {
        super(activity, adId, config, isLoadOnly);
    }
    
    @Override
    public void onRewardAdShow() {
        onSjmAdShow();
    }
    
    @Override
    public void showAD(Activity activity) {
        // Before any loadAd call the loader is null, and showAD does nothing and reports no error.
        if (loader != null) {
            loader.show(activity);
            super.startShowAd();
        }
     }

    @Override
    public void showAD() {
        this.showAD(getActivity());
    }

    @Override
    public void loadAd() {
        if (loader == null) {
            loader = new RewardVideoLoader(getActivity(), this, sjm_pm, posId);
        }
        // These values are re-applied on each load, so changes made between loads take effect on
        // the next request.
        loader.setUserId(userId);
        loader.setExtra(extra);
        loader.setRewardName(rewardName);
        loader.load();
    }

    @Override
    public void onRewardAdLoaded(String adId) {
        // The adId from the loader is ignored; the base class is told this adapter's posId
        // instead.
        onSjmAdLoaded(this.posId);
    }

    @Override
    public void onRewardAdError(IndexedText error) {
        onSjmAdError(new AdError2(error.getIndex(), error.getText()));
    }

    @Override
    public void onRewardVideoCached(String adId) {
        onSjmAdVideoCached();
    }

    @Override
    public void onRewardVerify() {
        onSjmAdReward(this.posId);
    }

    @Override
    public long getExpireTimestamp() {
        // No expiry time is tracked; 0 is returned whatever the load state.
        return 0;
    }

    @Override
    public void onRewardShowError(IndexedText error) {
        // Show failures and load failures both end in onSjmAdError, so the base class cannot tell
        // them apart by callback.
        onSjmAdError(new AdError2(error.getIndex(), error.getText()));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onRewardAdClick() {
        onSjmAdClick();
    }
    
    @Override
    public boolean hasShown() {
        if (loader != null) {
            return loader.hasShown();
        } 
        return false;
    }

    @Override
    public void onRewardAdClose() {
        onSjmAdClose();
    }

    @Override
    public void onRewardVideoComplete() {
        onSjmAdVideoComplete();
    }
}
