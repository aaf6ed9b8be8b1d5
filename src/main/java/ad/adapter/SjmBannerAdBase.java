/*
 * Base for banner ad adapters that turns ad lifecycle callbacks into listener calls and log
 * entries. Each event appends a named entry to the AdLog built in the constructor and passes that
 * log to the inherited handleError. onError2 chooses its route by the closed flag. When closed is
 * set, it records limits in AdConfigManager and notifies rewardListener; otherwise it notifies the
 * AdSlotParams listener. onAdStart should run before a closed-state error, because that route
 * passes adToken, which stays null until then.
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
import ad.common.AdSlotParams;

import java.util.HashSet;

public abstract class SjmBannerAdBase extends AdAdapter {
    /**
     * Static and filled lazily by getCloseErrorCodes, so every banner instance shares one set.
     */
    public static HashSet adIdSet = null;
    public boolean clickable;
    public AdSlotParams adListener4;
    public int adShowCount;
    public String adToken;
    public ViewGroup adContainer;
    /**
     * Selects the onError2 route; notifyClose in this class leaves it unchanged, unlike the other
     * ad bases here.
     */
    public boolean closed;
    public SjmRewardVideoAdAdapter.AdSourceErrorListener rewardListener;
    public String adPosId = null;
    public AdLog adEventInfo = null;

    public abstract void load();

    public void show() {
    }

    public void reset() {
    }

    public SjmBannerAdBase(Activity activity, String slotId, AdSlotParams adSlotParams) {
        this(activity, slotId, adSlotParams, null);
    }

    public SjmBannerAdBase(Activity activity, String slotId, AdSlotParams adSlotParams, ViewGroup viewGroup) {
        // Passes null as the third argument; the slot params go to adListener4 instead.
        super(activity, slotId, null);
        this.adShowCount = 0;
        this.closed = false;
        this.clickable = false;
        this.adListener4 = adSlotParams;
        setContainer(viewGroup);
        this.codeId = "BannerAD";
        // adPosId still holds its null initializer here, so the event is created with null as its
        // first argument.
        this.adEventInfo = new AdLogEvent(this.adPosId, slotId);
        this.adEventInfo.adType = "Banner";
    }

    public void setShowCount(int count) {
        this.adShowCount = count;
    }

    @Override
    public void onError2(AdError2 adError2) {
        if (this.closed) {
            // Codes in the six-entry close set, such as 5004, are recorded with a sub-code of 0.
            if (getCloseErrorCodes().contains(adError2.getCode())) {
                AdConfigManager.getInstance().markLimited(this.posId, adError2.getCode(), 0);
            }
            // Code 6000 is not in the close set, so only this check handles it. The message is
            // tested in order and only the first sub-code found is recorded: a message holding
            // both 100135 and 100126 records 100135, and a message with none records nothing.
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
            // Both returns end the method here, so a closed-state error never reaches adListener4.
            if (this.rewardListener != null) {
                this.rewardListener.onAdSourceError(this.posId, this.adToken, adError2);
                return;
            }
            return;
        }
        if (this.adListener4 != null) {
            this.adListener4.onAdError(adError2);
        }
        this.adEventInfo.addEventWithMessage("Event_Error", adError2.getCode() + ":" + adError2.getMessage());
        super.handleError(this.adEventInfo);
    }

    public void setContainer(ViewGroup viewGroup) {
        this.adContainer = viewGroup;
    }

    public void setRewardListener(SjmRewardVideoAdAdapter.AdSourceErrorListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Also sets the inherited adId, which the interstitial and native bases do not do.
     */
    public void onAdStart(String token, String adId) {
        this.adToken = token;
        this.adEventInfo.placement = token;
        this.adEventInfo.adId = adId;
        this.adId = adId;
        this.adEventInfo.addEventWithMessage("Event_Start", "onSjmAdStart");
        super.handleError(this.adEventInfo);
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public final HashSet getCloseErrorCodes() {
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
        // adListener4 hears the show only when h.a accepts getAdState(); the price and the
        // Event_Show entry are logged either way.
        if (com.torrino.sjmsdk.utils.h.a(getAdState()) && this.adListener4 != null) {
            this.adListener4.onAdShow();
        }
        // The price field of the event receives getPrice's value.
        this.adEventInfo.setPrice(getPrice());
        this.adEventInfo.addEventWithMessage("Event_Show", "onSjmAdShow");
        super.handleError(this.adEventInfo);
    }

    @Override
    public void notifyClick() {
        if (this.adListener4 != null) {
            this.adListener4.onAdClick();
        }
        this.adEventInfo.addEventWithMessage("Event_Click", "onSjmAdClicked");
        super.handleError(this.adEventInfo);
    }

    @Override
    public void notifyClose() {
        // Only the listener is told; no close event is logged and super.notifyClose is not called.
        if (this.adListener4 != null) {
            this.adListener4.onAdClose();
        }
    }

    public void onAdLoaded() {
        if (this.adListener4 != null) {
            this.adListener4.onAdLoaded();
        }
    }

    public void onAdComplete() {
        if (this.adListener4 != null) {
            this.adListener4.onAdComplete();
        }
    }
}
