/*
 * Builds the volice ad for a placement: it clears the cached response, picks a VoliceAD item from
 * AdConfigManager and, when the item's platform is volice, creates a VoliceAd, copies the item's
 * platform, show count and params onto it and marks it loading. Other platforms report error
 * 999997 and a missing or invalid item 999999. The callback methods forward to that VoliceAd when
 * one exists.
 */
package ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashSet;

import ad.api.VoliceAdApi;
import ad.common.AdError2;
import ad.common.VoliceAdListener;
import ad.config.AdConfigManager;
import ad.config.AdConfigManager.AdItem;
import ad.volice.VoliceAd;
import ad.volice.VoliceAdBase;
import app.sdk.ResponseCache;

/**
 * Volice ad adapter.
 */
public class VoliceAdAdapter extends VoliceAdBase implements VoliceAdApi {

    public static final String TAG = "o";

    /**
     * Null unless the picked item's platform is volice.
     */
    public VoliceAd adapter;
    public HashSet requestedPositions;
    public boolean adClosed;
    public ViewGroup container;

    public VoliceAdAdapter(Activity activity, VoliceAdListener listener, String placementId) {
        super(activity, listener, placementId);
        if (requestedPositions == null) {
            requestedPositions = new HashSet();
        }
        adClosed = false;
        ResponseCache.getInstance().clearKey(placementId);
        AdItem adItem = AdConfigManager.getInstance().pickAd(placementId, "VoliceAD");
        container = null;
        loadVoliceAd(adItem);
    }

    private void loadVoliceAd(AdItem adItem) {
        if (adItem != null) {
            adItem.isValid();
        }
        if (adItem != null && adItem.isValid()) {
            Log.i(TAG, adItem.platform);
            Log.i(TAG, adItem.adId);
            if ("volice".equals(adItem.platform)) {
                this.adapter = new VoliceAd(getActivity(), listener, adItem.adId);
            }
            if (this.adapter != null) {
                this.adapter.setPlatAndId(adItem.platform, posId);
                ((VoliceAdBase) this.adapter).setShowCount(adItem.showCount);
                // params is passed as is, even when null.
                this.adapter.setParams(adItem.params);
                ((VoliceAdBase) this.adapter).adLoading = true;
            } else {
                onAdError(new AdError2(999997, "Platform not support..."));
            }
        } else {
            onAdError(new AdError2(999999, "未找到广告位"));
        }
    }

    /**
     * Callbacks are dropped while no VoliceAd exists.
     */
    @Override
    public void onAdShown(String tag) {
        if (this.adapter != null) {
            this.adapter.onAdShown(tag);
        }
    }

    @Override
    public void onAdErrorMessage(String error) {
        // Errors are handled by the base class only and are not forwarded to the VoliceAd.
        super.onAdErrorMessage(error);
    }

    @Override
    public void onAdReady() {
        if (this.adapter != null) {
            this.adapter.onAdReady();
        }
    }

    @Override
    public void onAdClosed() {
        if (this.adapter != null) {
            this.adapter.onAdClosed();
        }
    }
}
