package com.torrino.sjmsdk.utils;

/**
 * Stand-in for the SJM SDK's slot switches: whether a slot's events are reported (its need_up
 * value) and whether its show is told to the listener (its show_count value).
 */
public class AdStateUtils {
    private static int state;

    /** need_up 1 reports the slot's events. */
    public static boolean isReportable(int needUp) {
        return h.b(needUp);
    }

    /** A negative show_count turns the slot's show callback off. */
    public static boolean shouldNotifyShow(int showCount) {
        return h.a(showCount);
    }

    /** The play progress of the reward view last shown. */
    public static void setState(int progress) {
        state = progress;
    }
}
