package ad.common;

/**
 * Events of a reward video slot, as RewardVideoAd2 and the reward adapters send them.
 */
public interface AdConfig {
    void onSjmAdLoaded(String posId);

    void onAdShown();

    void onSjmAdClick();

    void onVideoStart();

    void onVideoComplete();

    void onVideoError();

    void onRewardTrade(String tradeId, String key);

    void onRewardVerify(String tradeId, String key, boolean verified);

    void onAdClosed();

    void onAdError(AdError2 error);

    void onAdLoadFailed(AdError2 error);
}
