package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.PlaceholderAd;

/**
 * Stand-in for Tencent's GDT ad SDK (com.qq.e): a native load of a placement; it answers the asked
 * number of placeholder image ads, or the network's error for a placement it does not know.
 */
public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) { }

    public void setMaxVideoDuration(int seconds) { }

    public void loadData(int count) {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for this placement"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) ads.add(new NativeUnifiedADData(posId));
            listener.onADLoaded(ads);
        });
    }
}
