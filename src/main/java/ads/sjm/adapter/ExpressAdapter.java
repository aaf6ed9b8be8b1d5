/*
 * Requests a single express ad through ExpressLoader, renders it and places its view into the
 * container given at construction. load creates the loader once, sized from the AdSlot3 held in
 * adListener3, clears the container and asks for one ad. onAdsLoaded reports success, registers
 * this object for item events and calls render, and the render-success callback adds the view.
 * Closing the item empties the container and calls onAdRender, while load, render and item errors
 * all go through onError2.
 */
package ads.sjm.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ad.adapter.SjmNativeExpressAdBase;
import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.FeedParams;
import ad.dsp.ExpressAd;
import ad.dsp.ExpressAdListener;
import ad.dsp.ExpressLoader;
import pairs.IndexedText;
import pairs.Range;

public class ExpressAdapter extends SjmNativeExpressAdBase implements ExpressAdListener, ExpressLoader.Listener {
    /**
     * Created on the first load and reused, so its ad size is fixed from the slot present at that
     * time.
     */
    public ExpressLoader mLoader;
    public int adType;

    public ExpressAdapter(Activity activity, String tag, FeedParams param, ViewGroup container, int adType) {
        super(activity, tag, param, container);
        this.adType = adType;
    }

    @Override
    public void load() {
        if (mLoader == null) {
            mLoader = new ExpressLoader(this.getActivity(), adToken, posId, this, adType);
            // Without an explicit size the loader is given 0 x 0
            if (adListener3 == null) {
                adListener3 = new AdSlot3(0, 0);
            }
            mLoader.setAdSize(new Range(adListener3.getWidth(), adListener3.getHeight()));
        }
        // Existing views are removed before each request so a previous ad is not left alongside
        // the new one.
        clearContainer();
        // Asks for a single ad; onAdsLoaded uses only list.get(0) even if more arrive.
        mLoader.load(1);
    }

    private void clearContainer() {
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }
    
    @Override
    public void setAdListener(AdSlot3 adListener) {
        super.setAdListener(adListener);
    }
    
    @Override
    public void onLoadError(IndexedText error) {
        onError2(new AdError2(error.getIndex(), error.getText()));
    }

    @Override
    public void onAdsLoaded(List list) {
        // A null or empty result is reported as an error.
        if (list == null || list.size() == 0) {
            onError2(new AdError2(-1, "no ad"));
            return;
        }
        // onAdLoaded is signalled before rendering, so a later render failure reaches onError2
        // after the loaded callback has already fired.
        onAdLoaded();
        ExpressAd ad = (ExpressAd) list.get(0);
        // Registering this object routes the item's show, click, close and render callbacks back
        // to the methods below.
        ad.setInteractionListener(this);
        ad.render();
    }

    @Override
    public void onAdItemShow(ExpressAd ad) {
        notifyShow();
    }

    @Override
    public void onAdItemClosed(ExpressAd adItem) {
        if (container != null) container.removeAllViews();
        onAdRender();
    }

    @Override
    public void onAdItemRenderFail(ExpressAd ad, IndexedText error) {
        onError2(new AdError2(error.getIndex(), error.getText()));
    }

    @Override
    public void onAdItemRenderSuccess(ExpressAd ad, View view) {
        // Sets a 50-pixel top padding on the rendered view before the ad view is attached.
        view.setPadding(0,50,0,0);
        // The view enters the container on render success, not on load success.
        container.addView(ad.getAdView());
    }

    @Override
    public void onAdItemClick(ExpressAd ad) {
        notifyClick();
    }
}
