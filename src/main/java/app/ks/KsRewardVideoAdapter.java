/*
 * Wraps a Kwad SDK reward video ad in the SjmRewardVideoAdAdapter base for loading, bidding and
 * showing. loadAd clears the stored ad and requests one: the first result is stored in ksAd and
 * reported as loaded and cached, while an empty result or an SDK error is reported as an error.
 * Both showAD overloads hand off to showRewardVideo, which needs a stored, enabled ad, installs
 * the interaction listener and shows it, and reports an error otherwise. getECPM, sendWindInfo and
 * sendLossInfo read or report the stored ad's price, and setParams supplies the sharing factor,
 * fallback price and landscape flag that they and showAD use.
 */
package app.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ad.common.AdConfig;
import ad.common.AdError2;

public class KsRewardVideoAdapter extends SjmRewardVideoAdAdapter {
    /**
     * Null until a load succeeds and cleared again when each load starts; only storeAd sets it.
     */
    public KsRewardVideoAd ksAd;
    /**
     * Set from isLandscape in setParams; when true, showing builds a config with showLandscape.
     */
    public boolean landscape = false;

    /**
     * Static forwarders called from the SDK callbacks; storeAd also returns the ad it stored.
     */
    public static KsRewardVideoAd storeAd(KsRewardVideoAdapter a, KsRewardVideoAd ad) {
        a.ksAd = ad;
        return ad;
    }

    public static String getAdPosId(KsRewardVideoAdapter a) {
        return a.posId;
    }

    /**
     * Names the winner in loss reports: "TT" and "csjbd" both give "chuanshanjia", and any
     * unmatched ID gives "other"; a null ID throws NullPointerException because equals is called
     * on it.
     */
    private String mapPlatformName(String raw) {
        if (raw.equals("TT")) {
            return "chuanshanjia";
        } else if (raw.equals("csjbd")) {
            return "chuanshanjia";
        } else if (raw.equals("gdt")) {
            return "guangdiantong";
        } else if (raw.equals("BD")) {
            return "baidu";
        } else {
            return "other";
        }
    }

    public static void notifyLoadSuccess(KsRewardVideoAdapter a, String posId) {
        a.onSjmAdLoaded(posId);
    }

    public static void reportLoadError(KsRewardVideoAdapter a, AdError2 e) {
        a.onSjmAdError(e);
    }

    public static void notifyAdLoaded(KsRewardVideoAdapter a) {
        a.onSjmAdVideoCached();
    }

    public static void notifyRewardVerified(KsRewardVideoAdapter a, String posId) {
        a.onSjmAdReward(posId);
    }

    public static void reportRequestError(KsRewardVideoAdapter a, AdError2 e) {
        a.onSjmAdError(e);
    }

    public static void notifyAdClicked(KsRewardVideoAdapter a) {
        a.onSjmAdClick();
    }

    public static void reportPlayError(KsRewardVideoAdapter a, AdError2 e) {
        a.onSjmAdError(e);
    }

    public static void notifyPageDismissed(KsRewardVideoAdapter a) {
        a.onSjmAdClose();
    }

    public static void notifyVideoEnd(KsRewardVideoAdapter a) {
        a.onSjmAdVideoComplete();
    }

    public static void notifyVideoStart(KsRewardVideoAdapter a) {
        a.onSjmAdShow();
    }

    public static String getPosId(KsRewardVideoAdapter a) {
        return a.posId;
    }

    public KsRewardVideoAdapter(Activity context, String posId, AdConfig adConfig, boolean requestScreenLandscape) {
        super(context, posId, adConfig, requestScreenLandscape);
    }


    @Override
    public void loadAd() {
        loadRewardAd();
    }

    /**
     * Shows on the base activity, passing a null config unless landscape is set; the overload
     * below does the same on the caller's activity.
     */
    @Override
    public void showAD() {
        if (landscape == true) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(true)
                    .build();
            showRewardVideo(getActivity(), config);
        } else {
            showRewardVideo(getActivity(), null);
        }
    }

    @Override
    public void showAD(Activity activity) {
        if (landscape == true) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(true)
                    .build();
            showRewardVideo(activity, config);
        } else {
            showRewardVideo(activity, null);
        }

    }

    /**
     * Returns false whether or not the ad has been shown.
     */
    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public void setParams(JSONObject jsonObject) {
        // Each field is parsed in its own try, so a bad value in one leaves the others set.
        // Defaults are sharing "0.8", price 200 and isLandscape false. A non-numeric sharing
        // string throws NumberFormatException and leaves sharing unchanged.
        super.setParams(jsonObject);
        try {
            sharing = Float.parseFloat(jsonObject.optString("sharing","0.8"));
        } catch (Throwable e) {
        }
        try {
            price = jsonObject.optInt("price",200);
        } catch (Throwable e) {
        }
        try {
            landscape = jsonObject.optBoolean("isLandscape",false);
        } catch (Throwable e) {
        }
    }

    /**
     * Reads ksAd without a null check, so a load must have succeeded first. With an SDK ECPM of
     * 500 and sharing 0.8, price becomes 500 and 400 is returned; with 0 the fallback price 200
     * gives 160; the int cast truncates, e.g. 333 gives 266.
     */
    @Override
    public int getECPM() {
        if (ksAd.getECPM() > 0) {
            price = ksAd.getECPM();
            return (int) (ksAd.getECPM() * sharing);
        }
        return (int) (price * sharing);
    }

    @Override
    public int getRealEcpm() {
        // Returns the SDK value without sharing applied.
        return this.ksAd.getECPM();
    }

    @Override
    public long getExpireTimestamp() {
        return 0;
    }


    @Override
    public void destroy() {
    }

    /**
     * ksAd is cleared first so a failed load leaves nothing to show; posId is parsed without a
     * catch, so a non-numeric value throws NumberFormatException to the caller.
     */
    public void loadRewardAd() {
        ksAd = null;
        KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
        // Before the SDK has started there is no load manager; that is reported as a load error.
        if (KsAdSDK.getLoadManager() == null) {
            reportLoadError(KsRewardVideoAdapter.this, new AdError2(999988, "SDK初始化尚未完成！"));
            return;
        }
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                AdError2 error = new AdError2(code, msg);
                //加载失败
                reportLoadError(KsRewardVideoAdapter.this,error);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                // Only the first ad is kept, and it is reported as loaded and then as cached; an
                // empty list is reported with code 88888.
                if (adList != null && adList.size() > 0) {
                    storeAd(KsRewardVideoAdapter.this, adList.get(0));
                    notifyLoadSuccess(KsRewardVideoAdapter.this, getAdPosId(KsRewardVideoAdapter.this));
                    notifyAdLoaded(KsRewardVideoAdapter.this);
                } else {
                    AdError2 error = new AdError2(88888, "没有获取到广告内容");
                    //加载失败
                    reportRequestError(KsRewardVideoAdapter.this,error);
                }
            }

            // This result callback is ignored; loading finishes only through onRewardVideoAdLoad
            // or onError.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }
        });
    }

    /**
     * Reports the stored ad's own ECPM back to it as the winning bid; with no ad nothing is sent.
     */
    @Override
    public void sendWindInfo() {
        if (ksAd != null) {
            //竞胜
            ksAd.setBidEcpm(ksAd.getECPM(), 1);
        }
    }

    /**
     * An ecpm of 0 reports reason 3 with an empty reason object; otherwise reason 2 carries the
     * winning price, adn type 2 and the mapped name, e.g. winner "gdt" at 600 gives
     * "guangdiantong" and 600. Nothing is sent without an ad.
     */
    @Override
    public void sendLossInfo(int ecpm, int winEcpm, String winnerAdNetworkRitId) {
        AdExposureFailedReason failedReason = new AdExposureFailedReason();
        if (ksAd != null) {
            if (ecpm == 0) {
                ksAd.reportAdExposureFailed(3, failedReason);
            } else {
                failedReason.setWinEcpm(winEcpm);
                failedReason.setAdnType(2);
                failedReason.setAdnName(mapPlatformName(winnerAdNetworkRitId));
                ksAd.reportAdExposureFailed(2, failedReason);
            }
        }
    }

    /**
     * The listener is set before showRewardVideoAd so it is in place for the first show event, and
     * the base startShowAd follows; a missing or disabled ad is reported with code 999001.
     */
    public final void showRewardVideo(final Activity activity, KsVideoPlayConfig config) {
        if (ksAd != null && ksAd.isAdEnable()) {
            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    //广告点击
                    notifyAdClicked(KsRewardVideoAdapter.this);
                }

                @Override
                public void onPageDismiss() {
                    //广告退出
                    notifyPageDismissed(KsRewardVideoAdapter.this);
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    //播放出错
                    reportPlayError(KsRewardVideoAdapter.this,new AdError2(errorCode, extra+""));
                }

                @Override
                public void onVideoPlayEnd() {
                    //播放完成
                    notifyVideoEnd(KsRewardVideoAdapter.this);
                }

                @Override
                public void onVideoPlayStart() {
                    //广告开始
                    notifyVideoStart(KsRewardVideoAdapter.this);
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {

                }

                @Override
                public void onRewardVerify() {
                    //达到激励条件
                    KsRewardVideoAdapter adn = KsRewardVideoAdapter.this;
                    notifyRewardVerified(adn,getPosId(adn));
                }

                @Override
                public void onExtraRewardVerify(int i) {

                }


                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

                @Override
                public void onRewardVerify(Map<String,Object> map) {
                }

            });
            ksAd.showRewardVideoAd(activity, config);
            super.startShowAd();
        } else {
            AdError2 error = new AdError2(999001, "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
            //加载失败
            reportLoadError(KsRewardVideoAdapter.this,error);
        }
    }
}
