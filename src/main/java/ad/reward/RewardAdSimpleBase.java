/*
 * Feed-style counterpart of the reward base. It keeps the same placement, weak activity reference,
 * AdLogEvent and error listener, and logs start, show and error events through
 * SjmAdBase.onSjmPushLog. Subclasses implement onStatusChanged rather than a load method.
 * onAdShow(List) clears loading and does not use the list, so only errors arriving during loading
 * reach AdConfigManager.markLimited and the listener.
 */
package ad.reward;

import android.app.Activity;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import ad.adapter.SjmAdBase;
import ad.config.AdConfigManager;
import ad.wrapper.NativeFeedListener;
import adlog.AdLog;
import adlog.AdLogEvent;
import ad.common.AdError2;

public abstract class RewardAdSimpleBase  extends SjmAdBase {
    public String placementId;
    public AdLog eventLog;
    public SjmRewardVideoAdAdapter.AdSourceErrorListener adListener;
    public WeakReference activityRef;
    /**
     * Declared again here, so this class keeps its own lazily built set, separate from
     * RewardAdBase's field of the same name.
     */
    public static HashSet ignoredErrorCodes;
    public String posId,slotId;
    public boolean loading,rewardGranted = false;



    public void setLoading(boolean isAdLoading) {
        this.loading = isAdLoading;
    }


    public RewardAdSimpleBase(Activity activity, String placementId, NativeFeedListener callback) {
        this.activityRef = new WeakReference(activity);
        this.placementId = placementId;
        // posId is still null when the log event is created, since nothing assigns it before this
        // line.
        this.eventLog = new AdLogEvent(posId,placementId);
        eventLog.adType="Native";
    }


    public Activity getActivity() {
        return activityRef != null?(Activity)this.activityRef.get():null;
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

    public void setAdListener3(SjmRewardVideoAdAdapter.AdSourceErrorListener adListener) {
        this.adListener = adListener;
    }

    public abstract void onStatusChanged(int status);

    public void reportStart(String placementId, String adId) {
        // slotId comes from this call and is what onAdError passes to the listener next to
        // placementId.
        this.slotId=placementId;
        this.eventLog.placement=placementId;
        this.eventLog.adId=adId;
        this.eventLog.addEventWithMessage("Event_Start", "onSjmAdStart");
        super.onSjmPushLog(getActivity(),this.eventLog);
    }

    public void onAdShow(List list) {
        this.loading = false;
        eventLog.addEventWithMessage("Event_Show","onSjmAdShow");
        super.onSjmPushLog(getActivity(),this.eventLog);

    }

    public void onAdError(AdError2 error) {
        // Outside loading, errors are logged but neither limit the placement nor reach the
        // listener.
        if(loading) {
            // Listed codes limit the placement with sub-code 0; for example, code 5021 gives
            // markLimited(placementId, 5021, 0).
            if(getIgnoredErrorCodes().contains(error.getCode())) {
                AdConfigManager.getInstance().markLimited(placementId,error.getCode(),0);

            }


            // For 6000 the message is scanned for four sub-codes in fixed order and only the first
            // one found is recorded; a message with none of them limits nothing.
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
            eventLog.addEventWithMessage("Event_Error",error.getCode()+":"+error.getMessage());
            super.onSjmPushLog(getActivity(),this.eventLog);
        }


    }

    public void setRewardGranted(boolean rewarded) {
        this.rewardGranted = rewarded;
    }
}
