/*
 * AdLog for rewarded video. It sets the type to RewardVideo and adds scene, cache key, reward
 * count, and play, reward and close timings.
 */
package adlog;

public class RewardVideoLog extends AdLog {
    public long startTime2;

    public String scene;
    public String cacheKey;
    public int rewardCount;
    public long playStartTime;
    public long playEndTime;
    public long rewardTime;
    public String videoUrl;
    public long closeTime;

    public RewardVideoLog(String placement, String placementId) {
        super(placement, placementId);
        this.adType = "RewardVideo";
        // Stamped at construction, separately from the inherited startTime, which stays 0 here.
        this.startTime2 = System.currentTimeMillis();
    }

    public RewardVideoLog(String placement, String placementId, String cacheKey, String scene, int rewardCount) {
        this(placement, placementId);
        this.cacheKey = cacheKey;
        this.scene = scene;
        this.rewardCount = rewardCount;
    }
}
