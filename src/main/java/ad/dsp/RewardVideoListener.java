package ad.dsp;

import pairs.IndexedText;

/**
 * Events of a reward video of the SJM DSP (the "Sjm" network).
 */
public interface RewardVideoListener {
    void onRewardAdLoaded(String adId);

    void onRewardVideoCached(String adId);

    void onRewardAdError(IndexedText error);

    void onRewardAdShow();

    void onRewardAdClick();

    void onRewardVideoComplete();

    void onRewardVerify();

    void onRewardShowError(IndexedText error);

    void onRewardAdClose();
}
