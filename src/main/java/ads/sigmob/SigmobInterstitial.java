/*
 * Adapts one Sigmob interstitial placement to the base interstitial class. SDK listener callbacks
 * are forwarded to the base notify, onError2 and onAdLoaded methods. Auction outcomes go back to
 * the SDK as win or loss notifications. load() clears the shown flag and requests an ad, and
 * show() displays it at most once per load. Closing destroys the ad and builds a fresh unloaded
 * one, so load() must run again before the next show.
 */
package ads.sigmob;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.common.AdError2;
import ad.common.AdSlot2;

import ad.adapter.SjmInterstitialAdBase;

public class SigmobInterstitial extends SjmInterstitialAdBase implements WindNewInterstitialAdListener {

    /**
     * Replaced on every close, so any reference kept outside this object points to a destroyed ad.
     */
    public WindNewInterstitialAd ad;

    /**
     * The ad object is built here, and again after each close destroys it, so every load has a live
     * one. This adapter is its listener.
     */
    public SigmobInterstitial(Activity activity, String posId, AdSlot2 adSlot2) {
        super(activity, posId, adSlot2);
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(posId, "", null);
        ad = new WindNewInterstitialAd(request);
        ad.setWindNewInterstitialAdListener(this);
    }



    /**
     * Converts the winning channel name into the ADN_ID sent in loss reports. "TT" and "csjbd"
     * both give "2", and any unknown name gives "10001". A null channel throws
     * NullPointerException.
     */
    private String channelToAdnId(String channel) {
        if (channel.equals("TT")) {
            return "2";
        } else if (channel.equals("csjbd")) {
            return "2";
        } else if (channel.equals("ks")) {
            return "4";
        } else if (channel.equals("gdt")) {
            return "3";
        } else if (channel.equals("sig")) {
            return "1";
        } else if (channel.equals("BD")) {
            return "5";
        } else {
            return "10001";
        }
    }


    /**
     * Returns the ad's eCPM, truncated to int, when it parses to a positive number; "512.9" gives
     * 512 and also overwrites interstitialPrice. Otherwise returns the stored value, which starts as
     * "price" from the extra JSON (default 400).
     */
    @Override
    public int getPrice() {
        try {
            ad.getEcpm();
            if (!TextUtils.isEmpty(ad.getEcpm())
                    && Double.parseDouble(ad.getEcpm()) > 0) {
                interstitialPrice = (int) Double.parseDouble(ad.getEcpm());
            }
        } catch (Throwable e) {
        }
        return interstitialPrice;
    }

    /**
     * Reports a win to the SDK in CNY, passing the ad's eCPM string unparsed as the auction price.
     */
    @Override
    public void onPrepare() {
        if (ad != null) {
            // 竞胜结果通知，携带赢价和货币单位
            Map<String, Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", ad.getEcpm());       // 竞胜价格
            info.put("CURRENCY", "CNY");
            ad.sendWinNotificationWithInfo(info);
        }
    }

    /**
     * Cleared by load() and set by show(), so a second show() on the same load reports
     * already-shown instead of displaying again.
     */
    public boolean shown;

    @Override
    public void load() {
        shown = false;
        ad.loadAd();
    }

    @Override
    public void show() {
        if (ad != null) {
            if (!shown) {
                ad.show(null);
                shown = true;
            } else {
                notifyAlreadyShown();
            }
        } else {
            notifyNotLoaded();
        }
    }

    @Override
    public void onInterstitialAdClicked(String s) {
        notifyClick();
    }

    @Override
    public void onInterstitialAdClosed(String s) {
        // The close is reported before the old ad is destroyed. The replacement ad gets this
        // adapter as listener but is not loaded here.
        notifyClose();
        if (ad != null) {
            ad.destroy();
            ad = new WindNewInterstitialAd(new WindNewInterstitialAdRequest(posId, "", null));
            ad.setWindNewInterstitialAdListener(this);
        }
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
        // The error text joins the SDK message and the callback's string with ": ", and the SDK
        // error code is kept.
        onError2(new AdError2(windAdError.getErrorCode(), windAdError.getMessage() + ": " + s));
    }

    @Override
    public void onInterstitialAdLoadSuccess(String s) {
        onAdLoaded();
    }

    /**
     * Preload results are ignored; only the load callbacks reach the base class.
     */
    @Override
    public void onInterstitialAdPreLoadFail(String s) {
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String s) {
    }

    @Override
    public void onInterstitialAdShow(String s) {
        notifyShow();
    }

    @Override
    public void onInterstitialAdShowError(WindAdError windAdError, String s) {
        onError2(new AdError2(windAdError.getErrorCode(), windAdError.getMessage() + ": " + s));
    }

    /**
     * Reports a lost auction with the second price in CNY and the winner's ADN_ID. The reason is
     * low price when ourPrice is 0 and return timeout otherwise. For example, ourPrice 300,
     * secondPrice 500 and channel "gdt" send AUCTION_PRICE 500, ADN_ID "3" and the timeout reason.
     */
    @Override
    public void onBidResult(int ourPrice, int secondPrice, String channel) {
        if (ad != null) {
            Map<String, Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", secondPrice);       // 竞败价格
            info.put("CURRENCY", "CNY");

            // 携带竞败ADN ID
            info.put("ADN_ID", channelToAdnId(channel));

            // 携带竞败原因
            if (ourPrice == 0) {
                info.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
            } else {
                // 如果不是0，认为返回超时
                info.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_RETURN_TIMEOUT.getCode());
            }
            ad.sendLossNotificationWithInfo(info);
        }
    }

    @Override
    public void setExtraJson(JSONObject object) {
        super.setExtraJson(object);
        try {
            // A "sharing" value that is not numeric makes parseFloat throw; the throw is caught
            // and expandRatio keeps its previous value.
            expandRatio = Float.parseFloat(object.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            // optInt falls back to 400 when "price" is missing or cannot be read as a number.
            interstitialPrice = object.optInt("price", 400);
        } catch (Throwable e) {
        }
    }
}
