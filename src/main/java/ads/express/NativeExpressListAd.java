/*
 * Requests up to three native express ads in one call, sized from the AdSlot3 settings.
 * setShowCount fixes how many ads to request and starts the load. Each returned ad gets this
 * object as its interaction listener, is rendered and is wrapped in an ExpressAdWrapper, and the
 * batch ends with a close notification. Clicks, shows and errors go to the base class
 * notifications.
 */
package ads.express;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.SjmNativeAdBase;
import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.AdSlotNative;

public class NativeExpressListAd extends SjmNativeAdBase implements TTAdNative.NativeExpressAdListener , TTNativeExpressAd.ExpressAdInteractionListener {

    public int adCount = 1;
    public  final AdNativeHolder adNativeHolder;
    public NativeExpressListAd(Activity activity, String posId, AdSlotNative params) {
        super(activity, posId, params);
        adNativeHolder = AdNativeHolder.create(activity);
    }

    private void loadAds() {
        // Checked on every load because the SDK may finish initializing after this object was
        // built.
        if (!adNativeHolder.init(getActivity())) {
            onError2(new AdError2(999985, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            return;
        }
        float[] size = getSize();
        AdSlot slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setAdCount(adCount).setExpressViewAcceptedSize(size[0], size[1]).build();
        adNativeHolder.adNative.loadNativeExpressAd(slot, this);
    }

    /**
     * Returns the width and height from the AdSlot3 settings, or 0 by 0 when none are set.
     */
    public final float[] getSize() {
        float[] sizes = new float[2];
        AdSlot3 adSlot3 = super.adListener5;
        if (adSlot3 != null) {
            sizes[0] = adSlot3.getWidth();
            sizes[1] = super.adListener5.getHeight();
        }
        return sizes;
    }

    @Override
    public void setShowCount(int i) {
        // The count is capped at 3 and then used as the ad count for the request, so 5 requests 3;
        // values of 3 or below pass through unchanged.
        if (i > 3) {
            i = 3;
        }
        adCount = i;
        loadAds();
    }

    @Override
    public void onAdClicked(View view, int i) {
        notifyClick();
    }

    @Override
    public void onAdShow(View view, int i) {
        notifyShow();
    }

    @Override
    public void onError(int i, String str) {
        onError2(new AdError2(i, str));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list produces no callback at all, neither an error nor a close.
        if (list != null && list.size() != 0) {
            ArrayList arrayList = new ArrayList();
            for (TTNativeExpressAd ad : list) {
                // The listener is set before render, so the render success or failure of each ad
                // reaches this object.
                ad.setExpressInteractionListener(this);
                ad.render();
                arrayList.add(new ExpressAdWrapper(getActivity(), ad));
            }
            super.notifyClose();
        }
    }

    @Override
    public void onRenderFail(View view, String str, int i) {
        onError2(new AdError2(i, str));
    }

    @Override
    public void onRenderSuccess(View view, float f2, float f3) {
    }
}
