/*
 * Base for an ad source that logs its lifecycle. It holds a placement id, a weak activity
 * reference, an AdLogEvent and an error listener, and each event adds an entry to that log and
 * pushes it through SjmAdBase.onSjmPushLog. reportStart records the slot and ad id for later
 * entries. While loading is true, onAdError also marks the placement limited in AdConfigManager
 * and notifies the listener; onAdShow clears loading, so later errors are only logged. Subclasses
 * implement loadAd.
 */
package ad.reward;

import android.app.Activity;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import ad.adapter.SjmAdBase;
import ad.config.AdConfigManager;
import ad.wrapper.AdWrapper;
import ad.wrapper.NativeAdRequestListener;
import adlog.AdLog;
import adlog.AdLogEvent;
import ad.common.AdError2;

public abstract class RewardAdBase  extends SjmAdBase {
    public String placementId;
    public AdLog eventLog;
    public SjmRewardVideoAdAdapter.AdSourceErrorListener adListener;
    /**
     * Held weakly so this object does not keep the activity alive; getActivity yields null once
     * the activity is collected.
     */
    public WeakReference activityRef;
    /**
     * Static, so one lazily built set is shared by every instance of this class.
     */
    public static HashSet ignoredErrorCodes;
    public String posId,slotId;
    public boolean loading,rewardGranted = false;
    public int playProgress = 0;



    public void setLoading(boolean isAdLoading) {
        this.loading = isAdLoading;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public RewardAdBase(Activity activity, String placementId,NativeAdRequestListener callback) {
        this.activityRef = new WeakReference(activity);
        this.placementId = placementId;
        // posId is not yet assigned here, so the log event starts with a null position id.
        this.eventLog = new AdLogEvent(posId,placementId);
        eventLog.adType="Native";
    }

    public abstract void loadAd();

    public Activity getActivity() {
        return activityRef != null?(Activity)this.activityRef.get():null;
    }

    public void setAdListener2(SjmRewardVideoAdAdapter.AdSourceErrorListener adListener) {
        this.adListener = adListener;
    }


    public void reportStart(String placementId, String adId) {
        // The placement passed here becomes slotId, which onAdError hands to the listener, so call
        // this before errors can arrive.
        this.slotId=placementId;
        this.eventLog.placement=placementId;
        this.eventLog.adId=adId;
        this.eventLog.addEventWithMessage("Event_Start", "onSjmAdStart");
        super.onSjmPushLog(getActivity(),this.eventLog);
    }



    public void onAdError(AdError2 error) {
        if(loading) {
            // A code in this set marks the placement limited with sub-code 0. Since 6000 is not in
            // the set, this block and the next never both run for one error.
            if(this.getIgnoredErrorCodes().contains(error.getCode())) {
                AdConfigManager.getInstance().markLimited(placementId,error.getCode(),0);

            }


            // Sub-codes are tried in order and the first match wins: a message holding both 100135
            // and 100126 records 100135.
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

            // Entries read code:message, for example "5004:<message>".
            eventLog.addEventWithMessage("Event_Error",error.getCode()+":"+error.getMessage());
            super.onSjmPushLog(getActivity(),this.eventLog);
            if(this.adListener != null) {
                this.adListener.onAdSourceError(placementId,slotId, error);
            }

        }
        else{
            eventLog.addEventWithMessage("Event_Error",error.getCode()+":"+error.getMessage());
            super.onSjmPushLog(getActivity(),this.eventLog);
        }


    }

    public void onAdShow(AdWrapper adWrapper) {
        this.loading = false;
        eventLog.addEventWithMessage("Event_Show","onSjmAdShow");
        super.onSjmPushLog(getActivity(),this.eventLog);
    }

    public final HashSet getIgnoredErrorCodes() {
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

    public void setRewardGranted(boolean rewarded) {
        this.rewardGranted = rewarded;
    }
}
