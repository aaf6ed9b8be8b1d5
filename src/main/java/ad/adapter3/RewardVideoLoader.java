package ad.adapter3;

import android.app.Activity;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.common.AdConfig;
import ad.common.AdError2;

/**
 * Bidding loader of a reward video slot (several networks at once, the best price wins). The app
 * carries no bidding, so a load reports that and RewardVideoAd2 loads the slot through its plain
 * list.
 */
public class RewardVideoLoader extends SjmRewardVideoAdAdapter {
    public RewardVideoLoader(Activity activity, String posId, AdConfig listener, boolean autoLoad) {
        super(activity, posId, listener, autoLoad);
    }

    @Override
    public void loadAd() {
        notifyLoadFailed(new AdError2(999991, "no bidding in this app"));
    }

    @Override
    public void showAD() {
        onSjmAdError(new AdError2(999001, "no ad loaded"));
    }
}
