/*
 * Adapts Vlion's feed SDK to SjmNativeExpressAdBase. load asks Vlion for a feed ad sized to the
 * container and registers this object as listener. getFeedSize supplies that size. setExtraJson
 * supplies splashRatio from "sharing" and price from "price", and getPrice prefers a positive
 * bidPrice over price.
 */
package ad.vlion.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.SjmNativeExpressAdBase;

import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import cn.vlion.ad.inland.core.feed.VlionFeedAd;
import cn.vlion.ad.inland.core.feed.VlionFeedListener;

import org.json.JSONObject;

import ad.common.AdSlot3;
import ad.common.FeedParams;

public class VlionFeedAdapter extends SjmNativeExpressAdBase implements VlionFeedListener {
    public static final String TAG = VlionFeedAdapter.class.getSimpleName();

    public VlionFeedAdapter(Activity activity, String spaceParam, FeedParams slot, ViewGroup feedContainer) {
        super(activity, spaceParam, slot, feedContainer);
    }

    public VlionFeedAd feedAd;
    public double bidPrice = 0;
    public boolean loadStarted;

    private void requestFeed() {
        loadStarted = true;
        // Any exception is swallowed, so a failed request gives no signal from here while
        // loadStarted stays true.
        try {
            VlionSlotConfig config = new VlionSlotConfig.Builder()
                    .setSlotID(posId)
                    .setTolerateTime(5)
                    .setSize(getFeedSize()[0], getFeedSize()[1])
                    .build();
            feedAd = new VlionFeedAd(getActivity(), config);
            feedAd.setVlionFeedListener(this);
            feedAd.loadAd();
        } catch (Exception e) {
        }
    }

    @Override
    public int getPrice() {
        // A positive bid is returned truncated. Otherwise price, the configured "price",
        // is returned.
        if (bidPrice > 0) {
            return (int) bidPrice;
        } else {
            return price;
        }
    }

    @Override
    public void setAdListener(AdSlot3 aDListener) {
        super.setAdListener(aDListener);
    }

    /**
     * Returns {width, height} from the container, falling back per dimension to 600 and 400 when
     * the container is null or that dimension is 0, as before layout. For example, a 720-wide
     * container with height 0 gives {720, 400}.
     */
    public final int[] getFeedSize() {
        int width = 600;
        int height = 400;
        if (container != null) {
            if (container.getWidth() > 0) {
                width = container.getWidth();
            }
            if (container.getHeight() > 0) {
                height = container.getHeight();
            }
        }
        int[] wh = new int[2];
        wh[0] = width;
        wh[1] = height;
        return wh;
    }

    @Override
    public void load() {
        requestFeed();
    }

    @Override
    public void setExtraJson(JSONObject options) {
        super.setExtraJson(options);
        try {
            // A non-numeric "sharing" value throws NumberFormatException, which is caught, leaving
            // splashRatio unchanged.
            splashRatio = Float.parseFloat(options.optString("sharing", "0.8"));
        } catch (Throwable tr) {
        }
        try {
            // "price" defaults to 200 and goes into price.
            super.price = options.optInt("price", 200);
        } catch (Throwable tr) {
        }
    }
}
