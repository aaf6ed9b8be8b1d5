/*
 * Base for interstitial ad adapters. Lifecycle callbacks run the inherited notification first,
 * then append a named entry to the AdLog built in the constructor and pass it to handleError.
 * onError2 routes by the closed flag: when closed, it records limits in AdConfigManager and
 * notifies rewardListener; otherwise it notifies the AdSlot2 listener. notifyClose clears closed,
 * so later errors return to the listener route unless setClosed(true) is called again.
 */
package ad.adapter;

import android.app.Activity;

import adlog.AdLog;
import adlog.AdLogEvent;
import ads.base.AdAdapter;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;
import ad.config.AdConfigManager;
import ad.common.AdError2;
import ad.common.AdSlot2;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class SjmInterstitialAdBase extends AdAdapter {
    public AdSlot2 adListener2;
    public boolean closed;
    public SjmRewardVideoAdAdapter.AdSourceErrorListener rewardListener;
    public String adToken;
    /**
     * A separate static from the other bases' adIdSet fields, filled with the same six codes by
     * this class's getCloseErrorCodes.
     */
    public static HashSet adIdSet = null;
    public String adPosId = null;
    public boolean clickable = false;
    public float expandRatio = 0.8f;
    /**
     * getPrice returns this value, so shows log a price of 200 unless a subclass changes it.
     */
    public int interstitialPrice = 200;
    public AdLog adEventInfo = null;

    public abstract void load();

    public abstract void show();

    @Override
    public void onError2(AdError2 adError2) {
        // Closed-state errors never reach adListener2; they update limits, are logged, and then go
        // to rewardListener if one is set.
        if (this.closed) {
            if (getCloseErrorCodes().contains(adError2.getCode())) {
                AdConfigManager.getInstance().markLimited(this.posId, adError2.getCode(), 0);
            }
            // Example: code 6000 with a message containing 100126 records (posId, 6000, 100126);
            // the checks run in order and stop at the first match.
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
            AdLog eventInfo = this.adEventInfo;
            String placement = eventInfo.placement;
            String eventAdId = eventInfo.adId;
            this.adEventInfo.addEventWithMessage("Event_Error", adError2.getCode() + ":" + adError2.getMessage());
            super.handleError(this.adEventInfo);
            if (this.rewardListener != null) {
                this.rewardListener.onAdSourceError(this.posId, this.adToken, adError2);
                return;
            }
            return;
        }
        // Outside the closed state, the listener is told before the error is logged.
        if (this.adListener2 != null) {
            this.adListener2.onAdError(adError2);
        }
        this.adEventInfo.addEventWithMessage("Event_Error", adError2.getCode() + ":" + adError2.getMessage());
        super.handleError(this.adEventInfo);
    }

    @Override
    public int getPrice() {
        // notifyShow logs it as the price.
        return this.interstitialPrice;
    }

    @Override
    public void onPrepare() {
    }

    public SjmInterstitialAdBase(Activity activity, String slotId, AdSlot2 adSlot2) {
        // Unlike the banner base, the slot goes to super as well as to adListener2.
        super(activity, slotId, adSlot2);
        this.closed = false;
        this.codeId = "InterstitialAd";
        this.adListener2 = adSlot2;
        // adPosId still holds its null initializer here, so the event gets null as its first
        // argument.
        this.adEventInfo = new AdLogEvent(this.adPosId, slotId);
        this.adEventInfo.adType = "Interstitial";
    }

    public void setRewardListener(SjmRewardVideoAdAdapter.AdSourceErrorListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Sets the token that onError2 later passes to rewardListener; until this runs, adToken is
     * null.
     */
    public void onAdStart(String token, String adId) {
        this.adToken = token;
        this.adEventInfo.placement = token;
        this.adEventInfo.adId = adId;
        this.adEventInfo.addEventWithMessage("Event_Start", "onSjmAdStart");
        super.handleError(this.adEventInfo);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void onAdLoaded() {
        if (this.adListener2 != null) {
            this.adListener2.onAdLoaded();
        }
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
        // Clearing closed after the inherited close sends later errors down the adListener2 route.
        super.notifyClose();
        this.closed = false;
    }

    /**
     * Bid results are ignored by this base.
     */
    @Override
    public void onBidResult(int first, int second, String text) {
    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        // Keeps the given reference as is, including null.
        this.extraJson = extraJson;
    }
}
