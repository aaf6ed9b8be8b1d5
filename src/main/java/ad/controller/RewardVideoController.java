package ad.controller;

/**
 * A reward video slot: the reward's settings, load, then show once loaded.
 */
public interface RewardVideoController {
    void loadAd();

    void showAd();

    void setRewardName(String name);

    void setUserId(String userId);

    void setRewardAmount(int amount);
}
