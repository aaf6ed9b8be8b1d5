/*
 * Shows one native ad from the Kwad SDK inside a host container, with a countdown and a skip
 * control, and forwards the SDK's events to the RewardAdView base. The constructor builds the
 * scene from posId and inflates the layout into the container. loadAd runs once and asks the SDK
 * load manager for one native ad, with this object as the listener. onNativeAdLoad binds the first
 * ad: showMaterial sets poster or video visibility and may start the countdown, and setupAdView
 * registers clicks and, for material type 1, attaches a video view whose start, complete and error
 * events drive the countdown, close and error callbacks.
 */
package app.ks;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import top.calmetra.cycapp.R;
import com.torrino.sjmsdk.ad.natives.SjmMediaView;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import ad.common.AdError2;
import ad.reward.RewardAdView;
import ad.wrapper.NativeVideoListener;
import sjm.xuitls.x;

public class KsNativeAdapter extends RewardAdView implements KsLoadManager.NativeAdListener {
    public KsNativeAd nativeAd;
    public SjmNativeAdContainer container5;
    public ImageView posterImage;
    public TextView skipView;
    public SjmMediaView mediaView;
    public android.os.CountDownTimer countDownTimer;
    public KsScene scene;
    /**
     * This class sets it only to true, in the first loadAd call, so every later loadAd returns at
     * once.
     */
    public boolean dismissed;
    public boolean soundEnabled = false;
    /**
     * Base for both countdown lengths: poster material counts skipSeconds * 2000 ms (10000 at the
     * default 5), and video counts skipSeconds * 1000 ms (5000) from playback start.
     */
    public int skipSeconds = 5;

    /**
     * initScene runs after super because it parses posId, and inflateView fills the view fields
     * that every later step uses.
     */
    public KsNativeAdapter(Activity context, ViewGroup container, String posId, NativeVideoListener listener) {
        super(context, container, posId, listener);
        initScene();
        inflateView();
    }

    /**
     * Static forwarders called from the anonymous callbacks; each one calls the matching instance
     * or base method.
     */
    public static void setupSkipView(KsNativeAdapter a) {
        a.setSkipClickListener();
    }

    public static void startCountdownFor(KsNativeAdapter a, long ms, boolean skipEnabled) {
        a.startCountdown(ms, skipEnabled);
    }

    public static void reportError(KsNativeAdapter a, AdError2 err) {
        a.onAdError(err);
    }

    /**
     * A skip click ends the ad through onAdComplete, while video completion and countdown finish
     * both end it through onAdClose.
     */
    public static void closeAfterSkip(KsNativeAdapter a) {
        a.onAdComplete();
    }

    public static void onVideoCompleteHandler(KsNativeAdapter a) {
        a.onAdClose();
    }

    public static void onCountdownFinished(KsNativeAdapter a) {
        a.onAdClose();
    }

    /**
     * Ticks every 1000 ms with whole seconds left; with 10000 ms and skipEnabled false the first
     * tick shows about 9S, the skip text and listener appear once 4 to 1 seconds remain, and
     * onFinish closes the ad; with skipEnabled true onFinish only offers skip.
     */
    private void startCountdown(long ms, boolean skipEnabled) {
        skipView.setVisibility(View.VISIBLE);
        countDownTimer = new android.os.CountDownTimer(ms, 1000) {
            @Override
            public void onFinish() {
                skipView.setText("跳过");
                setupSkipView(KsNativeAdapter.this);
                if (!skipEnabled) {
                    onCountdownFinished(KsNativeAdapter.this);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 4999 ms left shows 4S.
                skipView.setText(millisUntilFinished / 1000 + "S");
                // Offer skipping once fewer than skipSeconds remain
                if (!skipEnabled &&
                        millisUntilFinished / 1000 < skipSeconds &&
                        millisUntilFinished / 1000 > 0) {
                    skipView.setText("跳过");
                    setupSkipView(KsNativeAdapter.this);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * clearLoading runs before any material is shown, and showMaterial runs before setupAdView, so
     * a poster countdown is already running while the image is bound.
     */
    private void bindAd(KsNativeAd ad) {
        this.nativeAd = ad;
        super.clearLoading();
        showMaterial(ad);
        setupAdView(ad);
    }

    /**
     * Only types 1 and 2 change visibility here; any other type keeps the inflated state and
     * starts no countdown. Type 2 counts 10000 ms at the default with skipEnabled false, so its
     * finish closes the ad; type 1 waits for onVideoPlayStart.
     */
    private void showMaterial(KsNativeAd ad) {
        int type = ad.getMaterialType();
        if (type == 2) {
            posterImage.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            startCountdown(skipSeconds * 2000L,false);
        } else if (type == 1) {
            posterImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.GONE);
        }
    }

    /**
     * container5 is the only registered click view, and the SDK's click and show callbacks go
     * straight to the base onAdClick and onAdShow.
     */
    private void setupAdView(KsNativeAd ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container5);
        ad.registerViewForInteraction(container5.getContainer(), clickViews, new KsNativeAd.AdInteractionListener() {

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                KsNativeAdapter.super.onAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                KsNativeAdapter.super.onAdShow();
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }
        });
        if (ad.getMaterialType() == 1) {
            ad.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    // skipEnabled is true here, so the countdown's finish only offers skip;
                    // onVideoPlayComplete is what closes the ad.
                    startCountdownFor(KsNativeAdapter.this,skipSeconds * 1000L,true);
                }

                @Override
                public void onVideoPlayPause() {
                }

                @Override
                public void onVideoPlayResume() {
                }

                @Override
                public void onVideoPlayComplete() {
                    onVideoCompleteHandler(KsNativeAdapter.this);
                }

                @Override
                public void onVideoPlayError(int errorCode, int errorStage) {
                    // Both SDK numbers go into the message, e.g. code 3 at stage 2 gives
                    // "error.3:2".
                    reportError(KsNativeAdapter.this,new AdError2(errorCode, "error." + errorCode + ":" + errorStage));
                }

                @Override
                public void onVideoPlayReady() {
                }
            });

            // Sound follows soundEnabled, which is false unless changed, and dataFlowAutoStart is
            // off.
            KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .dataFlowAutoStart(false)
                    .build();

            View videoView = ad.getVideoView(getActivity(), videoPlayConfig);

            // Android throws IllegalStateException when a view that already has a parent is added,
            // so a view with a parent is left where it is.
            if (videoView != null && videoView.getParent() == null) {
                container5.removeAllViews();
                container5.addView(videoView);
            }
        } else {
            // For any type other than 1, only the first image is used, and only when it is
            // non-null and isValid.
            if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                KsImage image_ad = ad.getImageList().get(0);
                if (image_ad != null && image_ad.isValid()) {
                    x.image().bind(posterImage, image_ad.getImageUrl());
                }
            }
        }
    }



    /**
     * The layout replaces every child of the host container, and the four view fields are assigned
     * only here.
     */
    private void inflateView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_native_moive_draw, null);
        container5 = view.findViewById(R.id.sjm_nativeAdContainer);
        posterImage = view.findViewById(R.id.sjm_img_poster);
        skipView = view.findViewById(R.id.sjm_skip_view);
        mediaView = view.findViewById(R.id.sjm_ad_mediaView);
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * Hides the ad and skip views, then cancels the timer so its onFinish cannot close the ad
     * after a skip, before completing the ad.
     */
    private void setSkipClickListener() {
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container5.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                KsNativeAd adRef = nativeAd;
                closeAfterSkip(KsNativeAdapter.this);
            }
        });
    }

    /**
     * posId is parsed as a long; a non-numeric posId throws, the exception is caught and scene
     * stays null.
     */
    public void initScene() {
        try{
            scene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
            scene.setAdNum(1);
        }catch (Exception e){
        }
    }

    @Override
    public void loadAd() {
        // Load only once
        if(dismissed){
            return;
        }
        dismissed = true;
        // A running countdown is cancelled before the new request is made.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        loadAd4();
    }

    public void loadAd4(){
        // Before the SDK has started there is no load manager; that is reported as an error.
        if (KsAdSDK.getLoadManager() == null) {
            onError(999988, "SDK初始化尚未完成！");
            return;
        }
        // The result comes back on this object through onNativeAdLoad or onError.
        KsAdSDK.getLoadManager().loadNativeAd(scene, this);
    }

    /**
     * SDK load errors and the missing load manager case both reach the base onAdError through
     * reportError.
     */
    @Override
    public void onError(int i, String s) {
        AdError2 error = new AdError2(i, s);
        reportError(KsNativeAdapter.this,error);
    }



    /**
     * A null or empty list binds nothing and reports no error.
     */
    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        if(list != null && list.size()>0){
            bindAd(list.get(0));
        }
    }
}
