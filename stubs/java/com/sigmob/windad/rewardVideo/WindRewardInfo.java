package com.sigmob.windad.rewardVideo;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): the reward of a played video. */
public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) { this.reward = reward; }

    public boolean isReward() { return reward; }
}
