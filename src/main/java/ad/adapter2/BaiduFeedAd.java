/*
 * Loads one Baidu native feed ad and shows it in a dialog as an interstitial. load() builds
 * request parameters and asks BaiduNativeManager for feed ads, with this object as the listener.
 * onNativeLoad keeps the first response in adResponse and signals loaded; the failure callbacks
 * become onError2. show() calls renderAd, which inflates a layout, fills in the text, binds the
 * Baidu logo and main image, and opens a SjmCommonDialog only after the main image loads. SDK
 * exposure and click callbacks go through static helpers to the base-class notifications. show
 * must come after a successful load, because renderAd does nothing while adResponse is null.
 */
package ad.adapter2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.torrino.sjmdaly.R$layout;
import top.calmetra.cycapp.R;
import com.torrino.sjmsdk.utils.SjmCommonDialog;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.SjmInterstitialAdBase;
import ad.common.AdError2;
import ad.common.AdSlot2;
import sjm.xuitls.common.Callback;
import sjm.xuitls.x;

/**
 * adResponse is written by onNativeLoad and read by renderAd. dialog is created in the
 * image-success callback and cleared by the close button, so both fields carry state between SDK
 * callbacks.
 */
public class BaiduFeedAd extends SjmInterstitialAdBase implements BaiduNativeManager.FeedAdListener {
    public static final String TAG = "d";
    public BaiduNativeManager nativeManager;
    public int feedWidth = 300;
    public int feedHeight = 300;
    public boolean loading;
    public View adView;
    public SjmCommonDialog dialog;
    public XAdNativeResponse adResponse;

    public BaiduFeedAd(Activity activity, String posId, AdSlot2 adSlot2) {
        super(activity, posId, adSlot2);
    }


    /**
     * Sets the loading flag and builds parameters with fixed extra key/value pairs. The result
     * arrives later, on this object's FeedAdListener callbacks.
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
        // A new manager is created on every request and replaces any earlier one in nativeManager.
        // It is bound to the current activity and the placement id.
        nativeManager = new BaiduNativeManager(getActivity(), posId);
        nativeManager.loadFeedAd(requestParameters, this);
    }

    //<editor-fold desc="override">
    public void renderAd(Activity act) {
        // Without a loaded response, rendering stops here and no error is reported.
        if (adResponse == null) return;


        // The layout is inflated without a parent; it becomes the dialog's content once the main
        // image arrives.
        adView = LayoutInflater.from(act).inflate(R$layout.sjm_bd_feed_native_ad, null, false);
        TextView title = adView.findViewById(R.id.sjm_native_title);
        TextView desc = adView.findViewById(R.id.sjm_native_text);
        ImageView logo = adView.findViewById(R.id.sjm_native_baidulogo);
        ImageView img = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton closeButton = adView.findViewById(R.id.sjm_button_close);
        FrameLayout ll = adView.findViewById(R.id.sjm_bd_fl);
        // dialog is assigned in the image onSuccess callback below. Closing cancels it, drops the
        // reference, and then reports the close to the base class.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                notifyClose();
            }
        });
        title.setText(adResponse.getTitle());
        desc.setText(adResponse.getDesc());

        // An empty main-image URL reports error 10500 and returns before any image binding or
        // interaction registration, so no dialog appears.
        if (TextUtils.isEmpty(adResponse.getImageUrl())) {
            onError2(new AdError2(10500, "广告素材为空"));
            return;
        }

        adResponse.getImageUrl();
        x.image().bind(logo, adResponse.getBaiduLogoUrl());
        // the dialog is shown only once the main image has loaded
        x.image().bind(img, adResponse.getImageUrl(), new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                // activityOf is used because this code runs inside an anonymous callback; the
                // dialog wraps the already-filled adView.
                dialog = new SjmCommonDialog(activityOf(BaiduFeedAd.this), adView);
                dialog.show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An image load failure becomes error 10501. The dialog is never created in this
                // case.
                notifyFail(BaiduFeedAd.this, new AdError2(10501, "素材加载失败"));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The frame ll is both the registered container and the only clickable view, so SDK click
        // and exposure tracking attach to it alone.
        List<View> views = new ArrayList<>();
        views.add(ll);

        adResponse.registerViewForInteraction(ll, views, null, new NativeResponse.AdInteractionListener() {

            @Override
            public void onADExposed() {
                // The SDK exposure is reported to the base class as a show.
                notifyExposed(BaiduFeedAd.this);
            }

            @Override
            public void onADExposureFailed(int reason) {

                // Every exposure failure maps to the same error 10500, whatever the SDK reason
                // code is.
                notifyExposureFail(BaiduFeedAd.this, new AdError2(10500, "渲染失败"));
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdUnionClick() {
                Log.i(TAG, "onADUnionClick");
            }

            @Override
            public void onAdClick() {
                notifyClick(BaiduFeedAd.this);
            }
        });

        // The privacy and permission callbacks are only logged; they change no state.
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

    /**
     * These static helpers let the anonymous listeners reach the base-class methods.
     * notifyExposureFail and notifyFail both end in onError2.
     */
    public static void notifyExposureFail(BaiduFeedAd BaiduFeedAd, AdError2 adError2) {
        BaiduFeedAd.onError2(adError2);
    }

    public static void notifyExposed(BaiduFeedAd BaiduFeedAd) {
        BaiduFeedAd.notifyShow();
    }

    public static void notifyClick(BaiduFeedAd BaiduFeedAd) {
        BaiduFeedAd.notifyClick();
    }

    public static Activity activityOf(BaiduFeedAd BaiduFeedAd) {
        return BaiduFeedAd.getActivity();
    }

    public static void notifyFail(BaiduFeedAd BaiduFeedAd, AdError2 adError2) {
        BaiduFeedAd.onError2(adError2);
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public void show() {
        renderAd(getActivity());
    }

    @Override
    public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
        onError2(new AdError2(i, s));
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        list.size();

        if (list.size() > 0) {
            adResponse = (XAdNativeResponse) list.get(0);

            onAdLoaded();

        } else {
            //加载失败
            onError2(new AdError2(10500, "广告数据为空"));
        }
    }

    @Override
    public void onNoAd(int i, String s, NativeResponse nativeResponse) {
        onError2(new AdError2(i, s));
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {
        // A video download failure is reported as error 10000; a successful download does nothing.
        onError2(new AdError2(10000, "视频下载失败"));
    }

    //</editor-fold>
}
