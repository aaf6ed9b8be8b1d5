/*
 * Holds one WindMill native ad item for a feed list and receives its interaction callbacks.
 * Lifecycle, click, error and exposure callbacks do nothing here; only render success acts,
 * replacing the contents of containerView with the rendered view when containerView is set.
 */
package adapter.windmill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAdData;

import ad.common.NativeAdCallback;

public class WindMillNativeAdWrapper implements NativeAdCallback, WMNativeAdData.NativeAdInteractionListener {
    public WMNativeAdData nativeAdData;
    public ViewGroup containerView;
    public Context context;
    public boolean attached;

    public WindMillNativeAdWrapper(Context context, WMNativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
        this.context = context;
        attached = true;
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onADClicked(AdInfo paramAdInfo) {

    }

    @Override
    public void onADError(AdInfo paramAdInfo, WindMillError paramWindMillError) {

    }

    @Override
    public void onADExposed(AdInfo paramAdInfo) {

    }

    @Override
    public void onADRenderSuccess(AdInfo paramAdInfo, View paramView, float paramFloat1, float paramFloat2) {
        if (containerView != null) {
            // Clearing first keeps the container showing just this rendered ad rather than
            // stacking views across renders.
            containerView.removeAllViews();
            containerView.addView(paramView);
        }
    }
}
