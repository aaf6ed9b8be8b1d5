/*
 * Chooses a splash ad source from AdConfigManager, builds the matching platform splash adapter,
 * and keeps the container and closed state so a replacement adapter picks up where the last one
 * left off. The constructor clears the cached response and makes a first pick; loadAdAtPosition
 * retries with the next available item, trying each position id at most once, then hands the new
 * adapter either the stored container or the closed signal. The platform adapter is not told to
 * load here; setContainer and attachContainer are forwarded to it instead.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.adapter.SjmAdBase;
import ad.config.AdConfigManager;
import ad.config.AdConfigManager.AdItem;
import app.ks.KsSplashAdAdapter;
import app.ks.KsSplashAdapter;
import app.sdk.ResponseCache;
import adapter.csj.CsjSplashAdapter;
import ads.sjm.adapter.SplashAdapter;
import ads.express.TtConfigChecker;
import ad.adapter2.BaiduSplashAdapter;
import ads.sigmob.SigmobSplash;
import adapter.windmill.WindMillSplashAdapter;
import ad.yky.YkySplashAdapter;
import ad.beizi.BeiziSplashAdapter;
import ad.vlion.adapter.VlionSplashAdapter;
import app.ad.IflySplashAd;
import ad.yx.YxSplashAdapter;
import ad.gdt.GdtSdkInitializer;
import ad.gdt.GdtSplashAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;

import java.util.HashSet;

/**
 * Splash/open ad adapter.
 * Manages multiple platform sub-adapters with fallback support.
 */
public class SplashAdAdapter extends ad.adapter.SplashAdAdapter implements SjmRewardVideoAdAdapter.AdapterListener {

    public static final String TAG = "m";

    /**
     * Current platform adapter; an unrecognized platform on a retry keeps the previous one.
     */
    public ad.adapter.SplashAdAdapter adapter;
    /**
     * Position ids already retried; each id is loaded at most once.
     */
    public HashSet<String> requestedPositions;
    /**
     * Set when a retry reports its fallback error and cleared only in the constructor; while set,
     * loadNextAd neither attaches nor closes the adapter.
     */
    public boolean loadFailed = false;
    /**
     * Remembers markClosed so a later replacement adapter is closed rather than attached.
     */
    public boolean adClosed = false;
    /**
     * Last container given through setContainer or attachContainer, handed to replacement
     * adapters.
     */
    public ViewGroup container2;

    public SplashAdAdapter(Activity activity, SplashAdListener listener, String placementId, int slotPosition) {
        super(activity, listener, placementId, slotPosition);
        if (requestedPositions == null) {
            requestedPositions = new HashSet();
        }
        loadFailed = false;
        adClosed = false;
        ResponseCache.getInstance().clearKey(placementId);
        AdItem selectedAd = AdConfigManager.getInstance().pickAd(placementId, "SplashAD");
        container2 = null;
        // First pick: with no fallback error, a miss reports 999999.
        loadAdFromConfig(selectedAd, null);
    }

    private void loadAdFromConfig(AdItem adItem, AdError2 fallbackError) {
        if (adItem != null) {
            adItem.isValid();
        }
        // A null or invalid item goes to reportNoAdapter.
        if (adItem != null && adItem.isValid()) {
            Log.i(TAG, adItem.platform);
            Log.i(TAG, adItem.adId);
            String platform = adItem.platform;

            int nativeMode;
            // gdt and GDT2 init the same SDK and use the same adapter; TT and csjbd likewise share
            // CsjSplashAdapter.
            if (platform.equals("gdt")) {
                GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
                this.adapter = new GdtSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("GDT2")) {
                GdtSdkInitializer.init(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
                this.adapter = new GdtSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("TT")) {
                TtConfigChecker.checkTtConfig(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
                this.adapter = new CsjSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("csjbd")) {
                TtConfigChecker.checkTtConfig(getActivity(), "com.tt.sjm", "23sq1ldlwe231d");
                this.adapter = new CsjSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("yx")) {
                this.adapter = new YxSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("ks")) {
                if (adItem.initSwitch == 1) {
                    String appId = "";
                    try {
                        appId = adItem.params.getString("pm_appid");
                    } catch (Throwable ignored) {
                    }
                    if (TextUtils.isEmpty(appId)) {
                        AdPlatformLoader.initKsPlatform(getActivity().getApplicationContext());
                    } else {
                        AdPlatformLoader.initKsPlatformWithAppId(getActivity().getApplicationContext(), appId);
                    }
                }
                // splash_native picks the ks adapter class: 0, or a missing key or params, gives
                // KsSplashAdAdapter, and any other number gives KsSplashAdapter.
                nativeMode = 0;
                try {
                    if (adItem.params != null) {
                        nativeMode = adItem.params.getInt("splash_native");
                    }
                } catch (Exception ignored) {
                }
                if (nativeMode == 0) {
                    this.adapter = new KsSplashAdAdapter(getActivity(), listener, adItem.adId, timeoutMs);
                } else {
                    this.adapter = new KsSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
                }
            } else if (platform.equals("Sjm")) {
                // load_type defaults to 0 when params or the key is missing.
                int loadType = 0;
                try {
                    if (adItem.params != null) {
                        loadType = adItem.params.getInt("load_type");
                    }
                } catch (Exception ignored) {
                }
                this.adapter = new SplashAdapter(getActivity(), listener, adItem.adId, timeoutMs, loadType);
            } else if (platform.equals("BD")) {
                this.adapter = new BaiduSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("MTG")) {
                String id = "";
                try {
                    if (adItem.params != null) {
                        id = adItem.params.getString("unitID");
                    }
                } catch (Exception ignored) {
                }
                this.adapter = new app.ad.mbridge.SplashAdapter(getActivity(), listener, adItem.adId, id, timeoutMs);
            } else if (platform.equals("ww")) {
                this.adapter = new ads.oneway.SplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("sig")) {
                // sig and sigbd both start the sig SDK when initSwitch is 1.
                if (adItem.initSwitch == 1) {
                    AdPlatformLoader.initSigPlatform(getActivity().getApplicationContext());
                }
                this.adapter = new SigmobSplash(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("sigbd")) {
                if (adItem.initSwitch == 1) {
                    AdPlatformLoader.initSigPlatform(getActivity().getApplicationContext());
                }
                this.adapter = new WindMillSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("yky")) {
                if (adItem.initSwitch == 1) {
                    AdPlatformLoader.initYkyPlatform(getActivity().getApplicationContext());
                }
                this.adapter = new YkySplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("beizi")) {
                this.adapter = new BeiziSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("rs")) {
                this.adapter = new VlionSplashAdapter(getActivity(), listener, adItem.adId, timeoutMs);
            } else if (platform.equals("xfly")) {
                this.adapter = new IflySplashAd(getActivity(), listener, adItem.adId, timeoutMs);
            } else {
                reportNoAdapter(fallbackError);
                return;
            }

            if (this.adapter != null) {
                this.adapter.setNeedUp(adItem.needUp);
                this.adapter.setAdType(adItem.showCount);
                this.adapter.onAdStart(adItem.platform, posId);
                this.adapter.setRewardListener(this);
                this.adapter.setLoading(true);
                // Skip values apply only when clickSwitch is nonzero and are passed as configured,
                // with no minimums; setSkipHidden gets true only for confirmDialog 1.
                this.adapter.setSkipEnabled(adItem.clickSwitch != 0);
                if (this.adapter.isSkipEnabled()) {
                    this.adapter.setSkipDelay(adItem.clickDelay);
                    this.adapter.setSkipDuration(adItem.clickDuration);
                    this.adapter.setSkipStyle(adItem.clickStyle);
                }
                this.adapter.setSkipHidden(adItem.confirmDialog == 1);
                try {
                    // Params failures are swallowed and the adapter is kept.
                    if (adItem.params != null) {
                        this.adapter.setExtraJson(adItem.params);
                    }
                } catch (Throwable ignored) {
                }
            }
        } else {
            reportNoAdapter(fallbackError);
        }
    }

    // No adapter for this slot: a retry reports the failed source's error, a first pick error
    // 999999.
    private void reportNoAdapter(AdError2 fallbackError) {
        // The retry error goes to the listener of whichever adapter is currently held, and
        // loadFailed then stops loadNextAd from attaching it.
        if (fallbackError != null) {
            loadFailed = true;
            this.adapter.getListener().onAdFailed(fallbackError);
        } else {
            onAdError(new AdError2(999999, "未找到广告位"));
        }
    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        // Stored first so a replacement adapter made by a later retry gets the same container.
        this.container2 = viewGroup;
        if (this.adapter != null) {
            this.adapter.setContainer(viewGroup);
        }
    }

    @Override
    public void markClosed() {
        // Recorded so that loadNextAd closes a replacement adapter instead of attaching it.
        adClosed = true;
        if (this.adapter != null) {
            this.adapter.markClosed();
        }
    }

    @Override
    public void loadAdAtPosition(String positionId, String traceId, AdError2 fallbackError) {
        // Example: a second call for position B reports its fallbackError through onAdError
        // instead of loading again.
        if (!requestedPositions.contains(positionId)) {
            requestedPositions.add(positionId);
            loadNextAd(positionId, traceId, fallbackError);
        } else {
            onAdError(fallbackError);
        }
    }

    private void loadNextAd(String positionId, String traceId, AdError2 fallbackError) {
        // The next item for posId skips every id in requestedPositions, including the one just
        // added.
        loadAdFromConfig(AdConfigManager.getInstance().getAvailableAd(posId, "SplashAD", requestedPositions, traceId), fallbackError);
        if (!loadFailed && this.adapter != null) {
            // The replacement inherits state: closed if markClosed already ran, otherwise attached
            // to the last container, which is null if none was given.
            if (adClosed) {
                this.adapter.markClosed();
            } else {
                this.adapter.attachContainer(container2);
            }
        }
    }

    @Override
    public void attachContainer(ViewGroup viewGroup) {
        // Stores the container as setContainer does, but forwards attachContainer to the platform
        // adapter.
        this.container2 = viewGroup;
        if (this.adapter != null) {
            this.adapter.attachContainer(viewGroup);
        }
    }
}
