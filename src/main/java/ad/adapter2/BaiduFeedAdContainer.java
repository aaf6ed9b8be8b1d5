/*
 * Loads a Baidu feed ad and renders it straight into the supplied container as a native express
 * ad. load() requests feed ads with this object as the listener. onNativeLoad clears the
 * container, stores the first response, wraps it in the SDK's FeedNativeView, adds that view, and
 * registers the container for interaction. Exposure and click callbacks call the base-class
 * notifyShow and notifyClick. Rendering happens as soon as the ad loads, so there is no separate
 * show step. getPrice reads the stored response, so it must be called after a load.
 */
package ad.adapter2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.SjmNativeExpressAdBase;
import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.FeedParams;

public class BaiduFeedAdContainer extends SjmNativeExpressAdBase implements BaiduNativeManager.FeedAdListener {
    public static final String TAG = "f";

    public BaiduNativeManager nativeManager;
    public int feedWidth = 300;
    public int feedHeight = 300;
    public boolean loading;
    /**
     * Set by onNativeLoad and read by getPrice and the interaction registration.
     */
    public NativeResponse adResponse;

    public BaiduFeedAdContainer(Activity activity, String posId, FeedParams feedParams, ViewGroup container2) {
        super(activity, posId, feedParams, container2);
    }

    /**
     * A new manager is created on each request and replaces any earlier one in nativeManager. The
     * extras are fixed strings.
     */
    private void requestAd() {
        loading = true;
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .addExtra("sex", "1")
                .addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3")
                .addExtra("page_title", "测试书名")
                .addExtra("page_content_id", "10930484090")
                .addExtra("page_content_category", "一级分类/二级分类")
                .addExtra("page_content_label", "标签1/标签2/标签3")
                .build();
        nativeManager = new BaiduNativeManager(getActivity(), posId);
        nativeManager.loadFeedAd(requestParameters, this);
    }

    @Override
    public int getPrice() {
        // An empty ECPM level falls back to the inherited price. Otherwise the level is parsed and
        // truncated, so "85.9" gives 85. A null adResponse throws here.
        if (TextUtils.isEmpty(adResponse.getECPMLevel()))
            return price;
        int ep = (int) Double.parseDouble(adResponse.getECPMLevel());
        return ep;
    }

    @Override
    public void onLpClosed() {
        // When the landing page closes, the base class is told the ad rendered.
        super.onAdRender();
    }

    @Override
    public void setAdListener(AdSlot3 adSlot3) {
        super.setAdListener(adSlot3);
    }

    //<editor-fold desc="override">

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public void onNativeFail(int i, final String s, NativeResponse nativeResponse) {
        // The SDK message is repeated around a colon, so "timeout" becomes "timeout:timeout".
        onError2(new AdError2(i, s + ":" + s));
    }

    /**
     * An empty or null list is reported as an error. Only
     * the first response is used.
     */
    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list == null || list.isEmpty()) {
            onError2(new AdError2(10500, "广告数据为空"));
            return;
        }
        // The container is made visible and emptied so that it holds only the new ad view.
        if (container.getVisibility() != View.VISIBLE)
            container.setVisibility(View.VISIBLE);
        if (container.getChildCount() > 0) container.removeAllViews();
        adResponse = list.get(0);
        // The base close notification fires before the new view is built.
        notifyClose();
        FeedNativeView fv = new FeedNativeView(getActivity());
        // A View can have only one parent, so the view is detached from any existing parent before
        // it is added.
        if (fv.getParent() != null) {
            ((ViewGroup) fv.getParent()).removeView(fv);
        }
        XAdNativeResponse xa = (XAdNativeResponse) adResponse;
        fv.setAdData(xa);
        container.addView(fv);

        List<View> clickView = new ArrayList<>();
        // The whole container is the clickable area and the registered root for exposure tracking.
        clickView.add(container);
        adResponse.registerViewForInteraction(container, clickView, null, new NativeResponse.AdInteractionListener() {

            // Exposure failures are ignored here; unlike the dialog variant, no error is reported.
            @Override
            public void onADExposureFailed(int i) {
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdUnionClick() {
                Log.i(TAG, "onADUnionClick");
            }

            @Override
            public void onADExposed() {
                // Calling through super reaches the base-class notifications directly from the
                // anonymous listener.
                BaiduFeedAdContainer.super.notifyShow();

            }

            @Override
            public void onAdClick() {
                BaiduFeedAdContainer.super.notifyClick();
            }
        });

        adResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPrivacyClick() {
                Log.i(TAG, "onADPrivacyClick");
            }

            @Override
            public void onADPermissionClose() {
                Log.i(TAG, "onADPermissionClose");
            }

            @Override
            public void onADPermissionShow() {
                Log.i(TAG, "onADPermissionShow");
            }

            @Override
            public void onADFunctionClick() {
            }
        });
    }

    @Override
    public void onNoAd(int i, final String s, NativeResponse nativeResponse) {

        // The message is formatted the same way as in onNativeFail.
        onError2(new AdError2(i, s + ":" + s));
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
        onError2(new AdError2(10000, "视频下载失败"));
    }

    //</editor-fold>
}
