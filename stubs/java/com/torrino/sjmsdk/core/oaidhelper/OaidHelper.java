package com.torrino.sjmsdk.core.oaidhelper;

import android.content.Context;

/**
 * Stand-in for the SJM SDK's OAID reader. No device here offers an advertising id, so the id
 * stays empty.
 */
public class OaidHelper {
    private static String oaid = "";

    public static void init(Context context) {
    }

    public static String getOaid() {
        return oaid;
    }
}
