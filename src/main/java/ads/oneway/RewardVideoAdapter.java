/*
 * Adapts the OneWay rewarded video to the SDK's reward video adapter. The OWRewardedAd is created
 * lazily on first use and then reused, and loadAd clears the ready flag and starts a fetch. Both
 * showAD overloads go through canShow, then display the ad under the placement name reward and
 * tell the base that showing started. destroy releases the ad only if one was created.
 */
package ads.oneway;

import android.app.Activity;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;

import ad.common.AdConfig;
import ad.common.AdError2;

public class RewardVideoAdapter extends SjmRewardVideoAdAdapter implements OWRewardedAdListener {
    public OWRewardedAd rewardedAd;
    /**
     * Cleared at the start of each load; showing is refused while it is false.
     */
    public boolean adReady = false;

    @Override
    public void showAD() {
        if (canShow()){
            getRewardedAd().show(getActivity(), "reward");
            super.startShowAd();
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (canShow()){
            getRewardedAd().show(activity,"reward");
            super.startShowAd();

        }
    }


    public RewardVideoAdapter(Activity activity, String posid, AdConfig config, boolean b) {
        super(activity, posid, config, b);
    }

    // Reports an error when the ad is not ready; an unloaded or not-ready ad blocks showing.
    private boolean canShow(){
        // Showing requires adReady and an ad whose isReady reports true. Any other case reports
        // error 999001 and returns false, so neither show nor startShowAd runs.
        if (adReady && getRewardedAd() != null){
            if (getRewardedAd() != null && !getRewardedAd().isReady()) {
                onSjmAdError(new AdError2(999001, "成功加载广告后再进行广告展示！"));
                return false;
            }
        }else {
            onSjmAdError(new AdError2(999001, "成功加载广告后再进行广告展示！"));
            return false;
        }
        return true;
    }

    public final OWRewardedAd getRewardedAd(){
        if (rewardedAd == null){
            rewardedAd = new OWRewardedAd(getActivity(),posId,this);
        }
        return rewardedAd;
    }

    @Override
    public void destroy() {
        if (rewardedAd != null){
            rewardedAd.destory();
        }
    }

    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }

    @Override
    public void loadAd() {
        adReady = false;
        getRewardedAd().loadAd();
    }
}
