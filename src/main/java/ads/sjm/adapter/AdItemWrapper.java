/*
 * Holds one FeedAd in a public field so loaded feed results can be passed around as wrapper
 * objects.
 */
package ads.sjm.adapter;

import ad.dsp.FeedAd;

public class AdItemWrapper {
    public FeedAd ad;
    public AdItemWrapper(FeedAd ad) {
        this.ad = ad;
    }
}
