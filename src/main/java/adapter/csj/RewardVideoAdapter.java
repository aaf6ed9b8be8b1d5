/*
 * Wraps the SDK's rewarded video ad as an SjmRewardVideoAdAdapter. loadAd builds a slot and
 * requests a video, and the SDK calls back here with the ad or an error. SDK show, click, close,
 * completion and verified-reward events are forwarded to the base class. showAD plays the loaded
 * ad once and then drops it, so each display needs a new load. Pricing comes from the params JSON:
 * getRealEcpm returns price, and getECPM returns price scaled by sharing.
 */
package adapter.csj;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import org.json.JSONObject;

import ads.express.AdNativeHolder;
import ad.common.AdConfig;
import ad.common.AdError2;

public class RewardVideoAdapter extends SjmRewardVideoAdAdapter implements
		TTAdNative.RewardVideoAdListener, TTAppDownloadListener, TTRewardVideoAd.RewardAdInteractionListener {

	/**
	 * loaded and cached are both cleared before every request. Either one being true allows
	 * showing.
	 */
	public boolean loaded;
	public boolean cached = false;
	/**
	 * Cleared when a new ad loads and set after it is shown; hasShown reports it.
	 */
	public boolean shown = false;
	/**
	 * The constructor sets this to true, so loads use the express-sized slot unless it is changed
	 * afterwards.
	 */
	public boolean expressSize = false;

	public AdNativeHolder sdkManager;

	@Override
	public void onRewardVideoCached() {
		cached = true;
		onSjmAdVideoCached();
	}


	@Override
	public int getECPM() {
		// Reported eCPM is price scaled by sharing and truncated toward zero. With the
		// defaults, 400 * 0.8 = 320.
		return (int) (price * sharing);
	}

	@Override
	public int getRealEcpm() {
		return price;
	}

	@Override
	public void loadAd() {
		loadRewardVideo();
	}

	@Override
	public void setParams(JSONObject json) {
		super.setParams(json);
		try {
			// A missing "sharing" key falls back to "0.8". An unparseable value throws, which is
			// caught, so sharing keeps its previous value.
			sharing = Float.parseFloat(json.optString("sharing", "0.8"));
		} catch (Throwable e) {
		}
		try {
			// optInt gives 400 when "price" is missing or not an integer.
			price = json.optInt("price", 400);
		} catch (Throwable e) {
		}
	}
	public TTRewardVideoAd rewardVideoAd;
	public RewardVideoAdapter(Activity activity, String posId,
							  AdConfig adConfig, boolean bdk) {
		super(activity, posId, adConfig, bdk);
		expressSize = true;
		sdkManager = AdNativeHolder.create(getActivity());
	}

	private void showRewardVideo() {
		// Showing needs a load or cache callback since the last request, and an ad still held.
		// Otherwise error 999001 is reported.
		if (cached || loaded) {
			if (rewardVideoAd != null) {
				rewardVideoAd.showRewardVideoAd(getActivity());
				// The ad is released right after it is shown, so a second showAD without a new
				// load ends in error 999001.
				rewardVideoAd = null;
				this.shown = true;
				startShowAd();
			} else {
				onSjmAdError(new AdError2(
						999001,
						"\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\uff01\u6216\u8005\u89c6\u9891\u8d44\u6e90\u7f13\u5b58\u5230\u672c\u5730"));
			}
		} else {
			onSjmAdError(new AdError2(
					999001,
					"\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\uff01\u6216\u8005\u89c6\u9891\u8d44\u6e90\u7f13\u5b58\u5230\u672c\u5730"));
		}
	}
	@Override
	public void showAD() {
		showRewardVideo();
	}

	@Override
	public void showAD(Activity activity) {
		showRewardVideo();
	}

	@Override
	public void onSkippedVideo() {
	}

	@Override
	public void onVideoComplete() {
		super.onSjmAdVideoComplete();
	}

	@Override
	public void onVideoError() {
	}

	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
		// A null ad is reported as error 99879 instead of as a load.
		if (ttRewardVideoAd == null) {
			onSjmAdError(new AdError2(
					99879,
					"\u6ca1\u6709\u62c9\u53d6\u5230\u5e7f\u544a"));
		} else {
			// A new ad resets shown and sets loaded before the base class is told, so showAD works
			// as soon as the loaded callback arrives.
			rewardVideoAd = ttRewardVideoAd;
			shown = false;
			loaded = true;
			rewardVideoAd.setRewardAdInteractionListener(this);
			if (ttRewardVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
				ttRewardVideoAd.setDownloadListener(this);
			}
			super.onSjmAdLoaded(posId);
		}
	}

	@Override
	public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
	}

	@Override
	public void onAdVideoBarClick() {
		super.onSjmAdClick();
	}

	@Override
	public void onAdShow() {
		super.onSjmAdShow();
	}

	@Override
	public void onAdClose() {
		super.onSjmAdClose();
	}

	@Override
	public void onRewardVerify(boolean rewardVerify, int rewardAmount,
							   String rewardName, int errorCode, String errorMsg) {
		// Only a verified reward reaches the base class. The amount, name and error details are
		// dropped.
		if (rewardVerify) {
			super.onSjmAdReward(posId);
		}
	}

	@Override
	public void onError(int code, String message) {
		super.onSjmAdError(new AdError2(code, message));
	}
	@Override
	public boolean hasShown() {
		return shown;
	}

	@Override
	public void sendWindInfo() {
	}

	@Override
	public void onIdle() {
	}

	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
	}

	@Override
	public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
	}

	@Override
	public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
	}

	@Override
	public void onDownloadFinished(long totalBytes, String fileName, String appName) {
	}

	@Override
	public void onInstalled(String fileName, String appName) {
	}

	@Override
	public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
	}

	@Override
	public void sendLossInfo(int winEcpm, int adnId, String adnName) {
	}

	@Override
	public void destroy() {
	}

	@Override
	public long getExpireTimestamp() {
		return getAdData().expireTimestamp;
	}


	/**
	 * Reports error 999985 and returns early when the native holder cannot initialize with the
	 * activity.
	 */
	private void loadRewardVideo() {
		if (!sdkManager.init(getActivity())) {
			super.onSjmAdError(new AdError2(
					999985,
					"SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
			return;
		}
		AdSlot adSlot;
		if (expressSize) {
			// The express slot asks for 500 by 500 and adds mediaExtra. The other slot sends
			// neither.
			adSlot = new AdSlot.Builder()
					.setCodeId(posId)
					.setSupportDeepLink(true)

					.setExpressViewAcceptedSize(500, 500)
					.setUserID(userId)
					.setMediaExtra(mediaExtra)
					.setOrientation(TTAdConstant.VERTICAL)
					.build();
		} else {
			adSlot = new AdSlot.Builder()
					.setCodeId(posId)
					.setSupportDeepLink(true)
					.setUserID(userId)
					.setOrientation(TTAdConstant.VERTICAL)
					.build();
		}
		try {
			// The flags are cleared before the request, so an earlier load cannot allow showing
			// while this one is pending. A throw from the request is reported as error 999995.
			this.loaded = false;
			this.cached = false;
			sdkManager.adNative.loadRewardVideoAd(adSlot, this);
		} catch (Exception e) {

			super.onSjmAdError(new AdError2(
					999995,
					"SDK\u52a0\u8f7d\u5e7f\u544a\u51fa\u9519\uff01"));
		}
	}

}
