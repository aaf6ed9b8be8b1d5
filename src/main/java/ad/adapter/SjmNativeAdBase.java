/*
 * Base for native ad adapters that logs lifecycle events into an AdLog and routes errors by the
 * closed flag. When closed is set, onError2 records limits in AdConfigManager and notifies
 * rewardListener; otherwise the error is only logged and no listener is called. notifyShow and
 * notifyClick run the inherited notification before logging, and notifyClose clears closed.
 */
package ad.adapter;

import android.app.Activity;

import adlog.AdLog;
import adlog.AdLogEvent;
import ads.base.AdAdapter;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import ad.config.AdConfigManager;
import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.AdSlotNative;

import java.util.HashSet;

public abstract class SjmNativeAdBase extends AdAdapter {
    public AdSlot3 adListener5;
    public boolean closed;
    public SjmRewardVideoAdAdapter.AdSourceErrorListener rewardListener;
    public String adToken;
    public static HashSet adIdSet = null;
    public String adPosId = null;
    public boolean clickable = false;
    public AdLog adEventInfo = null;

    /**
     * Subclasses must implement this, while load has an empty default they may keep.
     */
    public abstract void setShowCount(int count);

    public void load() {
    }

    public SjmNativeAdBase(Activity activity, String slotId, AdSlotNative adSlotNative) {
        super(activity, slotId, null);
        // codeId and adType are both "NativeExpress", the same labels SjmNativeExpressAdBase uses,
        // so entries from the two bases look alike.
        this.closed = false;
        this.codeId = "NativeExpress";
        // adPosId is still null here, from its initializer.
        this.adEventInfo = new AdLogEvent(this.adPosId, slotId);
        this.adEventInfo.adType = "NativeExpress";
    }

    @Override
    public void onError2(AdError2 adError2) {
        if (this.closed) {
            if (getCloseErrorCodes().contains(adError2.getCode())) {
                AdConfigManager.getInstance().markLimited(this.posId, adError2.getCode(), 0);
            }
            // The first listed sub-code found in the message wins: a message holding 100133 and
            // 106001 records only 100133, and a 6000 message with none of them records nothing.
            if (adError2.getCode() == 6000) {
                String message = adError2.getMessage();
                if (message.contains("100133")) {
                    AdConfigManager.getInstance().markLimited(this.posId, 6000, 100133);
                } else if (message.contains("100135")) {
                    AdConfigManager.getInstance().markLimited(this.posId, 6000, 100135);
                } else if (message.contains("100126")) {
                    AdConfigManager.getInstance().markLimited(this.posId, 6000, 100126);
                } else if (message.contains("106001")) {
                    AdConfigManager.getInstance().markLimited(this.posId, 6000, 106001);
                }
            }
            this.adEventInfo.addEventWithMessage("Event_Error", adError2.getCode() + ":" + adError2.getMessage());
            super.handleError(this.adEventInfo);
            // The closed path always returns here, with or without a rewardListener.
            if (this.rewardListener != null) {
                this.rewardListener.onAdSourceError(this.posId, this.adToken, adError2);
                return;
            }
            return;
        }
        // Outside the closed state the error is logged, but no listener hears of it.
        this.adEventInfo.addEventWithMessage("Event_Error", adError2.getCode() + ":" + adError2.getMessage());
        super.handleError(this.adEventInfo);
    }

    public void setRewardListener(SjmRewardVideoAdAdapter.AdSourceErrorListener listener) {
        this.rewardListener = listener;
    }

    /**
     * adToken stays null until this runs, and onError2 passes it to rewardListener.
     */
    public void onAdStart(String token, String adId) {
        this.adToken = token;
        this.adEventInfo.placement = token;
        this.adEventInfo.adId = adId;
        this.adEventInfo.addEventWithMessage("Event_Start", "onSjmAdStart");
        super.handleError(this.adEventInfo);
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    private HashSet getCloseErrorCodes() {
        if (adIdSet == null) {
            adIdSet = new HashSet();
            adIdSet.add(5013);
            adIdSet.add(5004);
            adIdSet.add(5005);
            adIdSet.add(5009);
            adIdSet.add(5021);
            adIdSet.add(40020);
        }
        return adIdSet;
    }

    @Override
    public void notifyShow() {
        super.notifyShow();
        // Unlike the banner, interstitial and express bases, no price is set before Event_Show.
        this.adEventInfo.addEventWithMessage("Event_Show", "onSjmAdShow");
        super.handleError(this.adEventInfo);
    }

    @Override
    public void notifyClick() {
        super.notifyClick();
        this.adEventInfo.addEventWithMessage("Event_Click", "onSjmAdClicked");
        super.handleError(this.adEventInfo);
    }

    @Override
    public void notifyClose() {
        super.notifyClose();
        // Resetting closed sends later errors down the log-only route.
        this.closed = false;
    }
}
