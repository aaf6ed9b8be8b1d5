/*
 * Wraps the mobads SplashAd as a SplashAdAdapter and receives its SDK callbacks itself.
 * attachContainer() creates and loads the ad. When `finished` is false it loads and shows the ad
 * in the container at once; when true it only loads, and setContainer() shows it later. Load,
 * present, click, dismiss and failure callbacks are passed on to the base class hooks. onReady()
 * and sendLossInfo() report a bidding win or loss to the SDK as maps holding ecpm, network code
 * and a timestamp. splashAd stays null until loadSplash() has run.
 */
package ad.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BiddingListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ad.adapter.SplashAdAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;

public class BaiduSplashAdapter extends SplashAdAdapter implements SplashInteractionListener {
    public SplashAd splashAd;

    public BaiduSplashAdapter(Activity activity, SplashAdListener splashAdListener, String str, int i) {
        super(activity, splashAdListener, str, i);
    }

    /**
     * Maps a network name to its numeric code. "TT" and "csjbd" both give 1, "BD" gives 9, and any
     * other name gives 10.
     */
    private int getAdnCode(String str) {
        if (str.equals("TT")) {
            return 1;
        }
        if (str.equals("csjbd")) {
            return 1;
        }
        if (str.equals("ks")) {
            return 3;
        }
        if (str.equals("gdt")) {
            return 2;
        }
        if (str.equals("sig")) {
            return 4;
        }
        return str.equals("BD") ? 9 : 10;
    }

    private void loadSplash(ViewGroup viewGroup) {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The timeout is multiplied by 1000 and sent as a string, so a timeoutMs of 5 becomes
        // "5000".
        builder.addExtra("timeout", String.valueOf(this.timeoutMs * 1000L));
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");
        SplashAd splashAd = new SplashAd(getActivity(), this.posId, builder.build(), this);
        this.splashAd = splashAd;
        // `finished` picks the mode: load only and show later through setContainer(), or load and
        // show straight into the container.
        if (this.finished) {
            splashAd.load();
        } else {
            splashAd.loadAndShow(viewGroup);
        }
    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        super.attachContainer(viewGroup);
        if (this.finished) {
            // Relies on splashAd having been created by an earlier attachContainer() call, because
            // loadSplash() is the only place it is assigned.
            this.splashAd.show(viewGroup);
        }
    }

    @Override
    public int getMinWidth() {
        // Uses the SDK's ECPM level when there is one, parsed as a double and truncated, so
        // "123.9" gives 123. An empty level falls back to minWidth, and a non-numeric level throws
        // NumberFormatException.
        if (TextUtils.isEmpty(this.splashAd.getECPMLevel())) {
            return this.minWidth;
        }
        return (int) Double.parseDouble(this.splashAd.getECPMLevel());
    }

    @Override
    public void onReady() {
        SplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
            hashMap.put("ecpm", "" + getMinWidth());
            hashMap.put("adn", 2);
            hashMap.put("ad_t", 1);
            // The timestamp is currentTimeMillis times 1000. The listener ignores the bidding
            // result.
            hashMap.put("ad_time", Long.valueOf(System.currentTimeMillis() * 1000));
            hashMap.put("bid_t", 3);
            this.splashAd.biddingSuccess(hashMap, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean z, String str, HashMap hashMap) {
                }
            });
        }
    }

    @Override
    public void markClosed() {
        super.markClosed();
        // Starts a fresh load with a null container, which replaces the previous splashAd.
        loadSplash(null);
    }

    @Override
    public void onAdCacheFailed() {
    }

    @Override
    public void onAdCacheSuccess() {
    }

    @Override
    public void onAdClick() {
        super.onAdClicked2();
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed2();
    }

    @Override
    public void onAdExposed() {
    }

    @Override
    public void onAdFailed(String str) {
        super.onAdError(new AdError2(10000, str));
    }

    @Override
    public void onADLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdPresent() {
        super.onAdShown();
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void sendLossInfo(int i, int i2, String str) {
        SplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            // The loss reason is "100" when i is 0 and "203" for any other value. i2 is sent as
            // the winning ecpm and str is sent through getAdnCode.
            String str2 = "203";
            if (i == 0) {
                str2 = "100";
            }
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
            hashMap.put("ecpm", Integer.valueOf(i2));
            hashMap.put("adn", Integer.valueOf(getAdnCode(str)));
            hashMap.put("ad_time", Long.valueOf(System.currentTimeMillis() * 1000));
            hashMap.put("bid_t", 3);
            if (i == 0) {
                hashMap.put("reason", str2);
            } else {
                hashMap.put("reason", str2);
            }
            this.splashAd.biddingFail(hashMap, new BiddingListener() {
                @Override
                public void onBiddingResult(boolean z, String str3, HashMap hashMap2) {
                }
            });
        }
    }

    @Override
    public void attachContainer(ViewGroup viewGroup) {
        super.attachContainer(viewGroup);
        // Each attach builds a new SplashAd and drops the reference to any earlier one.
        loadSplash(viewGroup);
    }
}
