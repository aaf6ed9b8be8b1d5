/*
 * Answers each load via PlaceholderAd.post: before KsAdSDK.start it gives 40001, for an unknown
 * slot 40003, otherwise placeholder ads priced 100.
 */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.PlaceholderAd;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): the loader; a slot it knows loads a placeholder ad, another one answers error 40003. */
public class KsLoadManager {
    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    static final int NO_AD = 40003;
    static final int NOT_STARTED = 40001;
    static final int PRICE = 100;

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener l) {
        PlaceholderAd.post(() -> {
            if (!KsAdSDK.isStarted()) {
                l.onError(NOT_STARTED, "sdk not started");
                return;
            }
            if (!PlaceholderAd.knows(String.valueOf(scene.posId))) {
                l.onError(NO_AD, "no ad for slot " + scene.posId);
                return;
            }
            l.onRequestResult(1);
            l.onSplashScreenAdLoad(new KsSplashScreenAd(PRICE));
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener l) {
        PlaceholderAd.post(() -> {
            if (!KsAdSDK.isStarted()) {
                l.onError(NOT_STARTED, "sdk not started");
                return;
            }
            if (!PlaceholderAd.knows(String.valueOf(scene.posId))) {
                l.onError(NO_AD, "no ad for slot " + scene.posId);
                return;
            }
            // Gives at least one ad even when adNum is zero or negative, repeating the same
            // instance.
            l.onNativeAdLoad(Collections.nCopies(Math.max(1, scene.adNum), new KsNativeAd(PRICE)));
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener l) {
        PlaceholderAd.post(() -> {
            if (!KsAdSDK.isStarted()) {
                l.onError(NOT_STARTED, "sdk not started");
                return;
            }
            if (!PlaceholderAd.knows(String.valueOf(scene.posId))) {
                l.onError(NO_AD, "no ad for slot " + scene.posId);
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(PRICE));
            l.onRewardVideoResult(ads);
            l.onRewardVideoAdLoad(ads);
        });
    }
}
