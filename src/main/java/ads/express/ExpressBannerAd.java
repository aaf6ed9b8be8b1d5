/*
 * Loads one native express ad and shows it as a banner inside the base class container.
 * loadExpressAd empties the container and requests an ad sized from the AdSlot3 settings. A
 * successful load registers this object for interaction and dislike events and starts rendering,
 * and onRenderSuccess adds the rendered view. Load errors clear the container before they are
 * reported, while render errors are reported unchanged.
 */
package ads.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.adapter.SjmNativeExpressAdBase;
import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.FeedParams;

public class ExpressBannerAd extends SjmNativeExpressAdBase implements TTAdDislike.DislikeInteractionCallback, TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {

    public TTNativeExpressAd expressAd;
    public long loadTime;
    public  AdNativeHolder adNativeHolder;

    public ExpressBannerAd(Activity activity, String posId, FeedParams feedParams, ViewGroup viewGroup) {
        super(activity, posId, feedParams, viewGroup);
        adNativeHolder = AdNativeHolder.create(activity);
    }

    private void loadExpressAd() {
        // Checked on every load because the SDK may finish initializing after this object was
        // built.
        if (!adNativeHolder.init(getActivity())) {
            onError2(new AdError2(999985, "SDK\u521d\u59cb\u5316\u5c1a\u672a\u5b8c\u6210\uff01"));
            return;
        }
        clearContainer();
        // getAdSize returns two entries, so width and height come from the AdSlot3 settings, which
        // are 340 by 0 when none were set.
        float[] size = getAdSize();
        float width = 360.0f;
        float height = 0.0f;
        if (size != null && size.length > 0) {
            width = size[0];
            height = size[1];
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width, height).build();
        adNativeHolder.adNative.loadNativeExpressAd(slot, this);
    }

    private void clearContainer() {
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
    }

    @Override
    public void setAdListener(AdSlot3 adSlot3) {
        super.setAdListener(adSlot3);
    }

    /**
     * When no AdSlot3 has been set, a default of 340 by 0 is created and stored, so later calls
     * see the same values.
     */
    public final float[] getAdSize() {

        if (adListener3 == null) {
            adListener3 = new AdSlot3(340, 0);
        }
        return new float[]{adListener3.getWidth(), adListener3.getHeight()};
    }

    @Override
    public void load() {
        loadExpressAd();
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
    public void onCancel() {
    }

    @Override
    public void onError(int i, String str) {
        // Emptying the container first means a failed load leaves no stale ad visible.
        clearContainer();
        onError2(new AdError2(i, str));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list is reported to the listener as an error.
        if (list == null || list.size() == 0) {
            onError(99879, "\u6ca1\u6709\u62c9\u53d6\u5230\u5e7f\u544a");
            return;
        }
        // notifyClose is issued on every non-empty load, before the new ad renders.
        if (list != null && list.size() != 0) {
            notifyClose();
            expressAd = list.get(0);
            expressAd.setExpressInteractionListener(this);
            expressAd.setDislikeCallback(getActivity(), this);
            loadTime = System.currentTimeMillis();
            expressAd.render();
        }
    }

    @Override
    public void onRenderFail(View view, String str, int i) {
        onError2(new AdError2(i, str));
    }

    @Override
    public void onRenderSuccess(View view, float f2, float f3) {
        // The container is emptied again so that it holds only the newest rendered view.
        clearContainer();
        container.addView(view);
    }

    @Override
    public void onSelected(int i, String str, boolean z) {
        // A dislike choice removes the ad view and then calls onAdRender.
        clearContainer();
        onAdRender();
    }

    @Override
    public void onShow() {
    }


}
