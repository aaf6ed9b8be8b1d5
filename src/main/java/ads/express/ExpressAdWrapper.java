/*
 * Wraps one native express ad together with its activity so it can be handed out as an
 * ExpressAdItem. The constructor registers a dislike callback on the ad; its handlers, like the
 * ExpressAdItem methods here, have empty bodies or only call getClass.
 */
package ads.express;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.common.ExpressAdItem;

public class ExpressAdWrapper implements ExpressAdItem {

    public TTNativeExpressAd expressAd;
    public Context context;

    public ExpressAdWrapper(Activity activity, TTNativeExpressAd ad) {
        this.expressAd = ad;
        this.context = activity;
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

            @Override
            public void onCancel() {
            }


            @Override
            public void onSelected(int i, String str, boolean z) {
                ExpressAdWrapper.this.getClass();
            }

            @Override
            public void onShow() {
            }
        });
    }


    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClick() {
    }


    @Override
    public void release() {
    }
}
