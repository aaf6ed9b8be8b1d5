package ad.dsp;

import android.app.Activity;

/**
 * Loads a reward video of the SJM DSP for a slot (see DspAds: every load ends in an error).
 */
public class RewardVideoLoader {
    private final RewardVideoListener listener;
    public String userId;
    public String extra;
    public String rewardName;

    public RewardVideoLoader(Activity activity, RewardVideoListener listener, String sourceTag, String posId) {
        this.listener = listener;
    }

    public void setUserId(String userId) { this.userId = userId; }

    public void setExtra(String extra) { this.extra = extra; }

    public void setRewardName(String rewardName) { this.rewardName = rewardName; }

    public void load() {
        listener.onRewardAdError(DspAds.NO_SERVER);
    }

    public void show(Activity activity) {
        listener.onRewardShowError(DspAds.NOT_LOADED);
    }

    public boolean hasShown() {
        return false;
    }
}
