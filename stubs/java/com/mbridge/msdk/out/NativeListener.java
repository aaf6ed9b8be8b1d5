package com.mbridge.msdk.out;

import java.util.List;

/** Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a native load's events. */
public class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List list, int templateType);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);

        void onAdFramesLoaded(List list);

        void onLoggingImpression(int adSourceType);
    }
}
