package com.torrino.sjmsdk.utils;

/**
 * Stand-in for the SJM SDK's switch tests (short name kept, as the layer calls it): a(showCount)
 * says whether a show is told, b(needUp) whether events are reported.
 */
public class h {
    public static boolean a(int showCount) {
        return showCount >= 0;
    }

    public static boolean b(int needUp) {
        return needUp == 1;
    }
}
