/*
 * Adapts a Sigmob splash placement to SplashAdAdapter. attachContainer builds an ad and loads and
 * shows it into the container in one step. markClosed builds a fresh ad and only loads it, so
 * setContainer can later show it. SDK callbacks map onto the base class's click, close, load,
 * show, skip and error methods. Extra JSON "sharing" and "price" values are stored in
 * clickAreaRatio and minWidth, and getMinWidth replaces the stored value with the ad's eCPM when
 * it is positive.
 */
package ads.sigmob;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ad.common.AdError2;
import ad.common.SplashAdListener;

import ad.adapter.SplashAdAdapter;

public class SigmobSplash extends SplashAdAdapter implements WindSplashADListener {
    public WindSplashAD splashAd;

    public SigmobSplash(Activity activity, SplashAdListener adapterListener, String posId, int timeoutMs) {
        super(activity, adapterListener, posId, timeoutMs);
    }

    /**
     * "TT" and "csjbd" both give "2", and any unknown channel gives "10001"; a null channel throws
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

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
        WindSplashAdRequest request = new WindSplashAdRequest(posId, "", null);
        // Auto-hide is disabled, and the fetch delay is the adapter's timeoutMs.
        request.setDisableAutoHideAd(true);
        request.setFetchDelay(timeoutMs);
        splashAd = new WindSplashAD(request, this);

        // Loads and then renders into the same container, so the ad appears without a separate
        // show call.
        splashAd.loadAndShow(container);
    }

    @Override
    public void setContainer(ViewGroup container) {
        super.setContainer(container);
        // Needs splashAd to have been built by attachContainer or markClosed first; otherwise this
        // throws NullPointerException.
        splashAd.show(container);
    }

    @Override
    public void setExtraJson(JSONObject object) {
        super.setExtraJson(object);
        try {
            // The parsed "sharing" value, default "0.8", goes into clickAreaRatio; a non-numeric
            // value is caught and the field keeps its previous value.
            clickAreaRatio = Float.parseFloat(object.optString("sharing", "0.8"));
        } catch (Throwable e) {
        }
        try {
            // optInt gives 200 when "price" is missing or not numeric.
            minWidth = object.optInt("price", 200);
        } catch (Throwable e) {
        }
    }

    /**
     * Returns the ad's eCPM truncated to int when it parses positive, and keeps it in minWidth:
     * "350.7" returns 350. Otherwise returns the stored value; a null splashAd throws inside the
     * try and falls back the same way.
     */
    @Override
    public int getMinWidth() {
        try {
            if (!TextUtils.isEmpty(splashAd.getEcpm())
                    && Double.parseDouble(splashAd.getEcpm()) > 0) {
                minWidth = (int) Double.parseDouble(splashAd.getEcpm());
            }
        } catch (Throwable e) {
        }
        return minWidth;
    }

    /**
     * Sends the win notice in CNY with the eCPM string unparsed.
     */
    @Override
    public void onReady() {
        if (splashAd != null) {
            // 竞胜结果通知，携带赢价和货币单位
            Map<String, Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", splashAd.getEcpm());       // 竞胜价格
            info.put("CURRENCY", "CNY");
            splashAd.sendWinNotificationWithInfo(info);
        }
    }

    public boolean loaded = false;

    @Override
    public void markClosed() {
        super.markClosed();

        loaded = false;
        // After a close, the next ad is built and loaded without a container, ready for
        // setContainer to show it.
        WindSplashAdRequest request = new WindSplashAdRequest(posId, "", null);
        request.setDisableAutoHideAd(true);
        request.setFetchDelay(timeoutMs);
        splashAd = new WindSplashAD(request, this);

        splashAd.loadAd();
    }

    @Override
    public void onSplashAdClick(String s) {
        super.onAdClicked2();
    }

    @Override
    public void onSplashAdClose(String s) {
        // A normal close is reported as the countdown finishing, while a skip is reported as a
        // dismissal.
        super.onCountdownFinished();
    }

    @Override
    public void onSplashAdLoadFail(WindAdError windAdError, String s) {
        super.onAdError(new AdError2(windAdError.getErrorCode(), windAdError.getMessage() + ": " + s));
    }

    @Override
    public void onSplashAdLoadSuccess(String s) {
        super.onAdLoaded();
    }

    @Override
    public void onSplashAdShow(String s) {
        super.onAdShown();
    }

    @Override
    public void onSplashAdShowError(WindAdError windAdError, String s) {
        super.onAdError(new AdError2(windAdError.getErrorCode(), windAdError.getMessage() + ": " + s));
    }

    @Override
    public void onSplashAdSkip(String s) {
        super.onAdDismissed2();
    }

    /**
     * Loss report: second price in CNY and the winner's ADN_ID; the reason is low price only when
     * ourPrice is 0, otherwise return timeout.
     */
    @Override
    public void sendLossInfo(int ourPrice, int secondPrice, String channel) {
        if (splashAd != null) {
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

            splashAd.sendLossNotificationWithInfo(info);
        }
    }
}
