package com.ym.library.utils;

public class VideoTimeUtils {
    public static final long MIN_REWARD_INTERVAL = 3000;
    private static long lastRewardTime = 0;

    /**
     * True, and counted as shown, unless a reward video was let through less than
     * MIN_REWARD_INTERVAL ago.
     */
    public static synchronized boolean isCanShowReward() {
        long now = System.currentTimeMillis();
        if (now - lastRewardTime < MIN_REWARD_INTERVAL) {
            return false;
        }
        lastRewardTime = now;
        return true;
    }
}
