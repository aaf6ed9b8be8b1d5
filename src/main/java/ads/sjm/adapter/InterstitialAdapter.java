/*
 * Requests feed ads through FeedLoader for AdAdapter while using the loading flag to prevent
 * overlapping requests. loadAd starts a request only when none is pending; the loader is built
 * once with the slot size, and both the result and error callbacks clear the flag.
 */
package ads.sjm.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import ad.common.AdSlot3;
import ad.common.AdCallback;
import ad.dsp.FeedAd;
import ad.dsp.FeedLoader;
import ads.base.AdAdapter;
import pairs.IndexedText;
import pairs.Range;

public class InterstitialAdapter extends AdAdapter implements FeedLoader.Listener {
    /**
     * True from the start of a request until onAdsLoaded or onLoadError runs; while set, loadAd
     * calls are ignored.
     */
    public boolean loading;
    public FeedLoader loader;

    public InterstitialAdapter(Activity activity, String posId, AdSlot3 slot, AdCallback callback) {
        super(activity, posId, slot, callback);
        this.loading = false;
    }

    @Override
    public void loadAd(int adType) {
        // The argument is passed on as the number of ads the loader should request.
        if (!this.loading) this.requestAd(adType);
    }

    private void requestAd(int count) {
        this.loading = true;
        if (this.loader == null) {
            this.loader = new FeedLoader(getActivity(), this.sourceTag, this.posId, this);
            // The size is read from adSlot only when the loader is created, so later slot changes
            // are not applied.
            loader.setAdSize(new Range(this.adSlot.getWidth(), this.adSlot.getHeight()));
        }
        this.loader.load(count);
    }

    @Override
    public void onAdsLoaded(List list) {
        List<AdItemWrapper> ads = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            // Each FeedAd is wrapped in an AdItemWrapper; a null or empty list leaves the wrapper
            // list empty.
            for (FeedAd item : (List<FeedAd>) list) ads.add(new AdItemWrapper(item));
        }
        this.loading = false;
    }

    @Override
    public void onLoadError(IndexedText error) {
        this.loading = false;
    }
}
