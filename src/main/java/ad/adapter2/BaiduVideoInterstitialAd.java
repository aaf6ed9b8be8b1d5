package ad.adapter2;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;

/**
 * A Baidu reward video shown as an interstitial (the interstitial dispatcher's "BD" item with
 * is_chapin 4 or none): it loads and shows the video and reports its show, click and close.
 */
public class BaiduVideoInterstitialAd extends SjmInterstitialAdBase implements RewardVideoAd.RewardVideoAdListener {
    public final RewardVideoAd rewardVideoAd;

    public BaiduVideoInterstitialAd(Activity activity, String posId, AdSlot2 listener) {
        super(activity, posId, listener);
        rewardVideoAd = new RewardVideoAd(activity, posId, this, false);
    }

    @Override
    public void load() {
        rewardVideoAd.load();
    }

    @Override
    public void show() {
        rewardVideoAd.show();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        onError2(new AdError2(10000, msg));
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onAdShow() {
        notifyShow();
    }

    @Override
    public void onAdClick() {
        notifyClick();
    }

    @Override
    public void onAdSkip(float playProgress) {
    }

    @Override
    public void onAdClose(float playProgress) {
        notifyClose();
    }

    @Override
    public void playCompletion() {
    }

    @Override
    public void onRewardVerify(boolean verified) {
    }
}
