/*
 * Wraps the OneWay feed ad behind the SDK's native express base. The constructor creates one
 * OWFeedAd for the placement, and each load call asks it to load with this object registered as
 * the listener, so load results and ad events come back through the listener interfaces this class
 * declares.
 */
package ads.oneway;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;

import ad.common.AdSlot3;
import ad.common.FeedParams;

import ad.adapter.SjmNativeExpressAdBase;

public class FeedAdapter extends SjmNativeExpressAdBase implements OWFeedAdEventListener, OWFeedAdListener {
    public static final String TAG = FeedAdapter.class.getSimpleName();


    /**
     * Set true when a load starts; nothing in this class clears it.
     */
    public boolean loading;
    public OWFeedAd feedAd;

    public FeedAdapter(Activity activity, String posId, FeedParams params, ViewGroup container) {
        super(activity, posId, params, container);

        feedAd = new OWFeedAd(getActivity(), posId);
    }

    /**
     * Exceptions thrown by load are swallowed, so load never throws because of them.
     */
    private void loadFeed() {
        loading = true;
        try {
            feedAd.load(this);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void setAdListener(AdSlot3 slot) {
        super.setAdListener(slot);
    }

    @Override
    public void load() {
        loadFeed();
    }
}
