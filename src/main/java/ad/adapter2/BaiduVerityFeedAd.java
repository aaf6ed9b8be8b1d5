/*
 * Loads one Baidu native feed ad sized to the screen and shows it in a dialog as an interstitial.
 * load() requests feed ads with a width and height derived from the display, and onNativeLoad
 * keeps the first response in adResponse. show() calls renderAd, which inflates the layout, binds
 * the title, description, icon, and main image, and opens a SjmCommonDialog only after the main
 * image loads. Both the action button and the layout are registered as clickable. SDK exposure and
 * click callbacks go through static helpers to the base-class notifications, and show must follow
 * a successful load.
 */
package ad.adapter2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * adResponse passes from onNativeLoad to renderAd. dialog exists only between the image-load
 * success and a close.
 */
public class BaiduVerityFeedAd extends SjmInterstitialAdBase implements BaiduNativeManager.FeedAdListener {
    public static final String TAG = "e";

    public BaiduNativeManager nativeManager;

    public int feedWidth = 300;
    public int feedHeight = 300;
    public boolean loading;
    public View adView;
    public SjmCommonDialog dialog;
    public XAdNativeResponse adResponse;

    public BaiduVerityFeedAd(Activity activity, String posId, AdSlot2 adSlot2) {
        super(activity, posId, adSlot2);
    }


    /**
     * The request is sized from the display, with integer math applied after the multiplication. A
     * 1080 by 2340 screen gives a width of 1080 - 160 = 920 and a height of 2340 * 3 / 5 = 1404.
     */
    private void requestAd() {
        loading = true;
        int w1 = getActivity().getResources().getDisplayMetrics().widthPixels - 160;
        int h1 = getActivity().getResources().getDisplayMetrics().heightPixels * 3 / 5;
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(4)
                .setWidth(w1)
                .setHeight(h1)
                .build();
        // A new manager is created on each request, bound to the current activity and placement
        // id. The results arrive on this object's listener callbacks.
        nativeManager = new BaiduNativeManager(getActivity(), posId);
        nativeManager.loadFeedAd(requestParameters, this);
    }

    //<editor-fold desc="override">
    public void renderAd(Activity act) {
        // Without a loaded response, rendering returns silently and reports no error.
        if (adResponse == null) return;

        // The layout is inflated without a parent and becomes the dialog's content.
        adView = LayoutInflater.from(act).inflate(R$layout.sjm_bd_feed_native_verity_ad, null, false);
        TextView title = adView.findViewById(R.id.sjm_native_title);
        TextView desc = adView.findViewById(R.id.sjm_native_text);
        ImageView logo = adView.findViewById(R.id.sjm_native_icon_image);
        ImageView img = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton closeButton = adView.findViewById(R.id.sjm_button_close);
        Button btn = adView.findViewById(R.id.sjm_inter_btn);
        RelativeLayout ll = adView.findViewById(R.id.sjm_bd_fl);
        // dialog is assigned in the image onSuccess callback below. Closing cancels it, clears the
        // field, and reports the close.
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

        // An empty main-image URL reports error 10500 and stops before any binding or
        // registration, so no dialog appears.
        if (TextUtils.isEmpty(adResponse.getImageUrl())) {
            onError2(new AdError2(10500, "广告素材为空"));
            return;
        }
        adResponse.getImageUrl();
        adResponse.getIconUrl();
        // This variant shows the ad's icon in the logo slot rather than the Baidu logo.
        x.image().bind(logo, adResponse.getIconUrl());
        // the dialog is shown only once the main image has loaded
        x.image().bind(img, adResponse.getImageUrl(), new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                // The dialog wraps the already-filled adView and is built on the activity returned
                // by activityOf.
                dialog = new SjmCommonDialog(activityOf(BaiduVerityFeedAd.this), adView);
                dialog.show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An image failure becomes error 10501, and the dialog is never created.
                notifyFail(BaiduVerityFeedAd.this, new AdError2(10501, "素材加载失败"));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

        // The button and the layout are both registered as clickable, so a tap on either one
        // counts as an ad click; ll is the root used for exposure.
        List<View> views = new ArrayList<>();
        views.add(btn);
        views.add(ll);

        adResponse.registerViewForInteraction(ll, views, null, new NativeResponse.AdInteractionListener() {

            @Override
            public void onADExposed() {
                // The SDK exposure is reported to the base class as a show.
                notifyExposed(BaiduVerityFeedAd.this);
            }

            @Override
            public void onADExposureFailed(int reason) {

                // Every exposure failure maps to error 10500, whatever the reason code is.
                notifyExposureFail(BaiduVerityFeedAd.this, new AdError2(10500, "渲染失败"));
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
                notifyClick(BaiduVerityFeedAd.this);
            }
        });

        // The privacy and permission callbacks are only logged.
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
     * These static helpers give the anonymous listeners access to the instance. notifyExposureFail
     * and notifyFail both call onError2.
     */
    public static void notifyExposureFail(BaiduVerityFeedAd BaiduFeedAd, AdError2 adError2) {
        BaiduFeedAd.onError2(adError2);
    }

    public static void notifyExposed(BaiduVerityFeedAd BaiduFeedAd) {
        BaiduFeedAd.notifyShow();
    }

    public static void notifyClick(BaiduVerityFeedAd BaiduFeedAd) {
        BaiduFeedAd.notifyClick();
    }

    public static Activity activityOf(BaiduVerityFeedAd BaiduFeedAd) {
        return BaiduFeedAd.getActivity();
    }

    public static void notifyFail(BaiduVerityFeedAd BaiduFeedAd, AdError2 adError2) {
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
        // The SDK's code and message are passed through unchanged.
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
        // A video download failure is reported as error 10000; a success does nothing.
        onError2(new AdError2(10000, "视频下载失败"));
    }

    //</editor-fold>
}
