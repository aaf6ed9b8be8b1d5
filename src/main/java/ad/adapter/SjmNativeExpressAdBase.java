/*
 * Base for native express ad adapters that holds a container view and logs lifecycle events into
 * an AdLog built in the constructor. onError2 routes by the closed flag: when closed, it records
 * limits in AdConfigManager and notifies rewardListener; otherwise it only logs. The show, click
 * and close notifications run the inherited version first, and notifyClose clears closed.
 * onAdLoaded and onAdRender are empty hooks for subclasses.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import adlog.AdLog;
import adlog.AdLogEvent;
import ads.base.AdAdapter;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import ad.config.AdConfigManager;
import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.FeedParams;

import java.util.HashSet;

public abstract class SjmNativeExpressAdBase extends AdAdapter {
    public AdSlot3 adListener3;
    /**
     * Chooses the onError2 route and is reset by notifyClose.
     */
    public boolean closed;
    public SjmRewardVideoAdAdapter.AdSourceErrorListener rewardListener;
    public String adToken;
    /**
     * Set from the constructor argument and may be null; this class only stores it.
     */
    public ViewGroup container;
    public static HashSet adIdSet = null;
    public String adPosId = null;
    public boolean clickable = false;
    public boolean expanded = false;
    public AdLog adEventInfo = null;

    public abstract void load();

    public SjmNativeExpressAdBase(Activity activity, String slotId, FeedParams feedParams, ViewGroup viewGroup) {
        // Unlike the native base, this passes the FeedParams to super rather than null.
        super(activity, slotId, feedParams);
        this.closed = false;
        this.codeId = "NativeExpress";
        this.container = viewGroup;
        // adPosId still holds null from its initializer when the event is created.
        this.adEventInfo = new AdLogEvent(this.adPosId, slotId);
        this.adEventInfo.adType = "NativeExpress";
    }

    @Override
    public void onError2(AdError2 adError2) {
        if (this.closed) {
            // Codes in the six-entry close set, such as 5013, are recorded with sub-code 0.
            if (getCloseErrorCodes().contains(adError2.getCode())) {
                AdConfigManager.getInstance().markLimited(this.posId, adError2.getCode(), 0);
            }
            // Only the first listed sub-code in the message is recorded, so 100135 beats 106001
            // when both appear; other 6000 messages record nothing.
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
            if (this.rewardListener != null) {
                this.rewardListener.onAdSourceError(this.posId, this.adToken, adError2);
                return;
            }
            return;
        }
        // Errors outside the closed state are only logged; adListener3 is not called.
        this.adEventInfo.addEventWithMessage("Event_Error", adError2.getCode() + ":" + adError2.getMessage());
        super.handleError(this.adEventInfo);
    }

    public void setRewardListener(SjmRewardVideoAdAdapter.AdSourceErrorListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Stores the token that a later closed-state error passes to rewardListener.
     */
    public void onAdStart(String token, String adId) {
        this.adToken = token;
        this.adEventInfo.placement = token;
        this.adEventInfo.adId = adId;
        this.adEventInfo.addEventWithMessage("Event_Start", "onSjmAdStart");
        super.handleError(this.adEventInfo);
    }

    /**
     * Replaces any previous listener; the constructor does not set one, so it starts null.
     */
    public void setAdListener(AdSlot3 adSlot3) {
        this.adListener3 = adSlot3;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Empty hook that subclasses override to react to a load.
     */
    public void onAdLoaded() {
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void onAdRender() {
    }

    /**
     * Lazily fills this class's own static set, which all express instances share.
     */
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
        // The price comes from the inherited getPrice, since this class does not override
        // it.
        this.adEventInfo.setPrice(getPrice());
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
        // Clearing closed after the inherited close returns later errors to the log-only route.
        this.closed = false;
    }
}
