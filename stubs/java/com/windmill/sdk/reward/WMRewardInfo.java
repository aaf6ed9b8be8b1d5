package com.windmill.sdk.reward;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): the reward of a played video. */
public class WMRewardInfo {
    private final boolean reward;

    public WMRewardInfo(boolean reward) { this.reward = reward; }

    public boolean isReward() { return reward; }
}
