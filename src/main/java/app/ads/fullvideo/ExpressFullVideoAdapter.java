/*
 * Picks an ad source from configuration for a placement and wraps a platform-specific adapter as
 * the delegate, forwarding load counts to it. The constructor clears cached responses for the
 * placement, asks AdConfigManager for an item, and createAdapter builds and configures the
 * delegate with this object as its express listener. loadAd is the retry path: each scene key is
 * tried once and recorded in requestedKeys, then requestAd fetches another item and, unless
 * loadFailed was set, loads it with the last count given to loadWithCount. A scene already in
 * requestedKeys reports the batch error instead.
 */
package app.ads.fullvideo;

import android.app.Activity;

import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import ad.AdPlatformLoader;
import ad.adapter.SjmPushLogListener;
import ad.config.AdConfigManager;
import ad.gdt.GdtSdkInitializer;
import ads.callback.AdCallback;
import ads.base.AdAdapter;
import ads.express.TtConfigChecker;
import ads.sjm.adapter.InterstitialAdapter;
import ads.model.AdLoadError;
import ads.model.AdSlot;
import ads.request.AdRequestHandler;
import ads.tt.TtExpressAdapter;
import app.ads.nativead.GdtNativeFeedAdapter;
import app.ks.KsDrawAdAdapter;
import app.sdk.ResponseCache;

import java.util.HashSet;

public class ExpressFullVideoAdapter extends AdAdapter implements
        SjmRewardVideoAdAdapter.ExpressAdListener, AdRequestHandler {

    /**
     * Count remembered by loadWithCount so that a delegate created later by requestAd loads the
     * same number; starts at 1.
     */
    public int feedCount = 1;
    /**
     * Scene keys already passed to loadAd; a repeated key ends in onLoadError rather than another
     * request.
     */
    public HashSet requestedKeys;

    public AdAdapter delegate;
    public boolean loadFailed = false;

    // ── Construction ─────────────────────────────────────────────────────

    public ExpressFullVideoAdapter(
            Activity activity, String placementId,
            AdSlot slot, AdCallback callback) {
        super(activity, placementId, slot, callback);
        // The field has no initializer, so the set is created here, before any loadAd call can
        // read it.
        if (requestedKeys == null) {
            requestedKeys = new HashSet();
        }
        ResponseCache.getInstance().clearKey(placementId);
        String scene = "ExpressFullVideoFeed";
        AdConfigManager.AdItem item = AdConfigManager.getInstance().pickAd(placementId, scene);
        createAdapter(item, null);
    }

    // ── Ad creation ──────────────────────────────────────────────────────

    private void createAdapter(AdConfigManager.AdItem item, AdLoadError error) {
        // Missing or invalid item: with an error passed in, loadFailed is set so requestAd skips
        // loading; without one, a fixed not-found error with code 999999 is reported and
        // loadFailed is left unchanged.
        if (item == null || !item.isValid()) {
            if (error != null) {
                loadFailed = true;
                // The error passed in is reported to the callback.
                onLoadError(error);
                return;
            }
            onLoadError(new AdLoadError(999999, "未找到广告位"));
            return;
        }
        // Platform names match case-sensitively; "gdt" and "GDT2" build the same adapter, and an
        // unrecognized name leaves delegate as it was.
        if (item.platform.equals("gdt")) {
            GdtSdkInitializer.initialize(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            delegate = new GdtNativeFeedAdapter(getActivity(), item.adId, adSlot, null);
        } else if (item.platform.equals("GDT2")) {
            GdtSdkInitializer.initialize(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            delegate = new GdtNativeFeedAdapter(getActivity(), item.adId, adSlot, null);
        } else if (item.platform.equals("TT")) {
            TtConfigChecker.checkTtConfig(getActivity(), "com.tt.sjm", "YOUR_APP_KEY");
            delegate = new TtExpressAdapter(getActivity(), item.adId, adSlot, null);
        } else if (item.platform.equals("Sjm")) {
            InterstitialAdapter inhouseAdapter = new InterstitialAdapter(getActivity(), item.adId, adSlot, null);
            delegate = inhouseAdapter;
            // The in-house adapter receives this adapter's posId as its parent position.
            inhouseAdapter.parentPosId = posId;
        } else if (item.platform.equals("ks")) {
            // The ks SDK is initialized only when initSwitch equals 1.
            boolean shouldInit = item.initSwitch == 1;
            if (shouldInit) {
                AdPlatformLoader.initKsPlatform(getActivity().getApplicationContext());
            }
            delegate = new KsDrawAdAdapter(getActivity(), item.adId, adSlot, null);
        }
        if (delegate != null && SjmPushLogListener.class.isAssignableFrom(delegate.getClass())) {
            ((SjmPushLogListener) delegate).onLog(item.params);
        }
        // Settings are copied from the config item onto the delegate; bidding is enabled only when
        // confirmDialog is 1.
        if (delegate != null) {
            delegate.setSourceType(item.needUp);
            delegate.setPlatform(item.platform, posId);
            delegate.setAdState(item.showCount);
            delegate.setExpressListener(this);
            delegate.setPreload(true);
            delegate.setBiddingEnabled(item.confirmDialog == 1);
        }
    }

    // ── Ad loading ───────────────────────────────────────────────────────

    private void requestAd(String sceneKey, String slotKey, AdLoadError batchError) {
        String scene = "ExpressFullVideoFeed";
        AdConfigManager.AdItem item = AdConfigManager.getInstance().getAvailableAd(
                posId, scene, requestedKeys, slotKey);
        createAdapter(item, batchError);
        // Example: after loadWithCount(3), a retry builds a new delegate and calls
        // loadWithCount(3) on it.
        if (!loadFailed) {
            loadWithCount(feedCount);
        }
    }

    @Override
    public void loadWithCount(int count) {
        feedCount = count;
        if (delegate != null) {
            delegate.loadWithCount(count);
        }
    }

    @Override
    public void loadAd(String scene, String slot, AdLoadError batchError) {
        // Example: loadAd("a", ...) twice; the first call requests a new ad and the second reports
        // batchError.
        if (!requestedKeys.contains(scene)) {
            requestedKeys.add(scene);
            requestAd(scene, slot, batchError);
        } else {
            onLoadError(batchError);
        }
    }
}
