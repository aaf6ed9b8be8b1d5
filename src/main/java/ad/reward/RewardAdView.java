/*
 * View-hosted variant of the reward base that also keeps the ViewGroup given at construction and a
 * play progress value. It logs start, show, click and error events through SjmAdBase.onSjmPushLog.
 * While loading is true, it also limits placements in AdConfigManager and notifies the error
 * listener. Unlike the other bases, onAdShow leaves loading as it is and publishes playProgress
 * through AdStateUtils.setState, so loading ends only through clearLoading or setLoading(false).
 */
package ad.reward;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import com.torrino.sjmsdk.utils.AdStateUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import ad.adapter.SjmAdBase;
import ad.config.AdConfigManager;
import ad.wrapper.NativeVideoListener;
import adlog.AdLog;
import adlog.AdLogEvent;
import ad.common.AdError2;

public abstract class  RewardAdView extends SjmAdBase {
    public String placementId;
    public AdLog eventLog;
    public SjmRewardVideoAdAdapter.AdSourceErrorListener adListener;
    public WeakReference activityRef;
    /**
     * Static field of this class, shared by all its instances and filled on first use by the
     * private getIgnoredErrorCodes.
     */
    public static HashSet ignoredErrorCodes;
    public String posId,slotId;
    public boolean loading,rewardGranted = false;
    public ViewGroup container;
    public int playProgress = 0;

    public RewardAdView(Activity activity, ViewGroup container, String placementId, NativeVideoListener callback) {
        this.activityRef = new WeakReference(activity);
        this.placementId = placementId;
        // posId has no value yet, so the log event is built with a null position id.
        this.eventLog = new AdLogEvent(posId,placementId);
        eventLog.adType="Native";
        this.container=container;
    }

    public void clearLoading() {
        this.loading = false;
    }
    public abstract void loadAd();

    public Activity getActivity() {
        return activityRef != null?(Activity)this.activityRef.get():null;
    }
    public void setAdListener(SjmRewardVideoAdAdapter.AdSourceErrorListener adListener) {
        this.adListener = adListener;
    }


    public void reportStart(String placementId, String adId) {
        // The placement given here is stored as slotId, and onAdError later reports it to the
        // listener.
        this.slotId=placementId;
        this.eventLog.placement=placementId;
        this.eventLog.adId=adId;
        this.eventLog.addEventWithMessage("Event_Start", "onSjmAdStart");
        super.onSjmPushLog(getActivity(),this.eventLog);
    }
    public void onAdShow() {
        // Publishes the value last stored by setPlayProgress, or 0 if it was never called, before
        // the show is logged.
        AdStateUtils.setState(playProgress);
        eventLog.addEventWithMessage("Event_Show","onSjmAdShow");
        super.onSjmPushLog(getActivity(),this.eventLog);
    }


    public void onAdError(AdError2 error) {
        if(loading) {
            // Codes in the set limit the placement with sub-code 0. Since 6000 is absent, an error
            // takes this path or the 6000 path, never both.
            if(getIgnoredErrorCodes().contains(error.getCode())) {
                
                AdConfigManager.getInstance().markLimited(placementId,error.getCode(),0);

            }


            // Sub-codes are matched in order, first hit only: a 6000 message naming only 106001
            // records 106001, and one naming none records nothing.
            if(error.getCode()==6000) {
                String msg=error.getMessage();
                if(msg.contains("100133")){
                    AdConfigManager.getInstance().markLimited(placementId,6000,100133);
                }
                else if(msg.contains("100135")){
                    AdConfigManager.getInstance().markLimited(placementId,6000,100135);
                }
                else if(msg.contains("100126")){
                    AdConfigManager.getInstance().markLimited(placementId,6000,100126);
                }
                else if(msg.contains("106001")){
                    AdConfigManager.getInstance().markLimited(placementId,6000,106001);
                }
            }
            eventLog.addEventWithMessage("Event_Error",error.getCode()+":"+error.getMessage());
            super.onSjmPushLog(getActivity(),this.eventLog);
            if(this.adListener != null) {
                this.adListener.onAdSourceError(placementId,slotId, error);
            }

        }
        else{
            // Errors outside loading are only logged, with the same code:message text.
            eventLog.addEventWithMessage("Event_Error",error.getCode()+":"+error.getMessage());
            super.onSjmPushLog(getActivity(),this.eventLog);
        }


    }
    public void onAdClick() {
        // Click entries join the same log object as the start, show and error entries.
        eventLog.addEventWithMessage("Event_Click","onSjmAdClick");
        super.onSjmPushLog(getActivity(),this.eventLog);
    }
    private HashSet getIgnoredErrorCodes() {
        if(ignoredErrorCodes == null) {
            ignoredErrorCodes = new HashSet();
            ignoredErrorCodes.add(Integer.valueOf(5013));
            ignoredErrorCodes.add(Integer.valueOf(5004));
            ignoredErrorCodes.add(Integer.valueOf(5005));
            ignoredErrorCodes.add(Integer.valueOf(5009));
            ignoredErrorCodes.add(Integer.valueOf(5021));
            ignoredErrorCodes.add(Integer.valueOf(40020));
        }

        return ignoredErrorCodes;
    }
    public void onAdClose() {



    }
    public void onAdComplete() {



    }
    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }
    public void setRewardGranted(boolean rewarded) {
        this.rewardGranted = rewarded;
    }


}
