package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.PlaceholderAd;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the loader; a slot it knows loads a placeholder ad, another one answers error 20001. */
public class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    static final int NO_AD = 20001;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * timeout is ignored in this stub, unlike the SDK, which fails a splash load that runs past
     * it.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener l, int timeout) {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(slot.codeId)) {
                l.onSplashLoadFail(new CSJAdError(NO_AD, "no ad for slot " + slot.codeId));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            l.onSplashLoadSuccess(ad);
            l.onSplashRenderSuccess(ad);
        });
    }

    /**
     * Each load here fetches nothing over the network; only PlaceholderAd.knows decides success.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(slot.codeId)) {
                l.onError(NO_AD, "no ad for slot " + slot.codeId);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            l.onRewardVideoAdLoad(ad);
            l.onRewardVideoCached();
            l.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(slot.codeId)) {
                l.onError(NO_AD, "no ad for slot " + slot.codeId);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            l.onFullScreenVideoAdLoad(ad);
            l.onFullScreenVideoCached();
            l.onFullScreenVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(slot.codeId)) {
                l.onError(NO_AD, "no ad for slot " + slot.codeId);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) ads.add(new TTNativeExpressAd(context, slot));
            l.onNativeExpressAdLoad(ads);
        });
    }

    /**
     * Banners load exactly as native express ads in this stub.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener l) {
        loadNativeExpressAd(slot, l);
    }
}
