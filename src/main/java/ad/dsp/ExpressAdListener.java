package ad.dsp;

import android.view.View;

import pairs.IndexedText;

/**
 * Events of an express ad of the SJM DSP.
 */
public interface ExpressAdListener {
    void onAdItemShow(ExpressAd ad);

    void onAdItemClick(ExpressAd ad);

    void onAdItemClosed(ExpressAd ad);

    void onAdItemRenderSuccess(ExpressAd ad, View view);

    void onAdItemRenderFail(ExpressAd ad, IndexedText error);
}
