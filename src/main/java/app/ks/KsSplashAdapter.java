/*
 * Shows a Kwad SDK native ad as a splash through the SplashAdAdapter base, with a skip button and
 * a countdown. Giving it a container through setContainer or attachContainer calls
 * showInContainer, which runs once per adapter: it records the container, cancels any countdown
 * and requests one native ad through addSkipButton; markClosed makes the same request with no
 * container. onNativeAdLoad binds the first ad. Without a parentGroup only the load is reported;
 * otherwise the layout is inflated into it, the material sets poster or video and the countdown,
 * and the SDK click, show and video events are forwarded to the base.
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
import com.torrino.sjmdaly.R$layout;
import top.calmetra.cycapp.R;
import com.torrino.sjmsdk.ad.natives.SjmMediaView;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.SplashAdAdapter;
import ad.common.AdError2;
import ad.common.SplashAdListener;
import sjm.xuitls.x;

public class KsSplashAdapter extends SplashAdAdapter implements KsLoadManager.NativeAdListener {
    public KsNativeAd ksAd;
    public SjmNativeAdContainer container6;
    public ImageView posterImage;
    public TextView skipView;
    public SjmMediaView mediaView;
    public android.os.CountDownTimer countDownTimer;
    public KsScene scene;
    /**
     * Set by the first showInContainer; this class never sets it back to false, so later calls
     * return at once.
     */
    public boolean shown;
    public boolean soundEnabled = false;
    public int skipSeconds = 5;
    /**
     * Set only from a non-null root; if it is still null when an ad arrives, bindAd does no view
     * work.
     */
    public ViewGroup parentGroup;



    /**
     * Static forwarders called from the SDK and timer callbacks; each one calls the matching base
     * or instance method.
     */
    public static void startCountdownFor(KsSplashAdapter a, long ms, boolean skipEnabled) {
        a.startCountdown(ms, skipEnabled);
    }

    public static void reportError(KsSplashAdapter a, AdError2 e) {
        a.onAdError(e);
    }

    public static void closeAfterSkip(KsSplashAdapter a) {
        a.onAdDismissed2();
    }

    public static void onAdClickedHandler(KsSplashAdapter a) {
        a.onAdClicked2();
    }

    public static void onAdShowHandler(KsSplashAdapter a) {
        a.onAdShown();
    }

    /**
     * initScene runs after super because it parses posId.
     */
    public KsSplashAdapter(Activity activity, SplashAdListener listener, String adUnitId, int orientation) {
        super(activity, listener, adUnitId, orientation);
        initScene();
    }

    /**
     * Going through attachContainer means that giving a container also starts the ad request.
     */
    @Override
    public void setContainer(ViewGroup container) {
        this.attachContainer(container);
    }

    /**
     * Requests one native ad with this object as the listener; results come back through
     * onNativeAdLoad or onError.
     */
    public void addSkipButton() {
        // Before the SDK has started there is no load manager; that is reported as an error.
        if (KsAdSDK.getLoadManager() == null) {
            onError(999988, "SDK初始化尚未完成！");
            return;
        }
        KsAdSDK.getLoadManager().loadNativeAd(scene, KsSplashAdapter.this);
    }

    /**
     * The click hides the parent and ad views and cancels the timer so its onFinish cannot call
     * onCountdownFinished after a skip; it then drops ksAd and dismisses. It relies on
     * parentGroup, which is set whenever the views were inflated.
     */
    public final void performSkip() {
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentGroup.setVisibility(View.GONE);
                container6.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (ksAd != null) {
                    ksAd = null;
                }
                closeAfterSkip(KsSplashAdapter.this);
            }
        });
    }

    /**
     * The skip listener is attached at the start, so skip works from the first second. With 5000
     * ms the first tick shows the skip text with about 4s; onFinish calls onCountdownFinished only
     * when skipEnabled is false.
     */
    public final void startCountdown(long ms, boolean skipEnabled) {
        skipView.setVisibility(View.VISIBLE);
        performSkip();
        countDownTimer = new android.os.CountDownTimer(ms, 1000) {
            @Override
            public void onFinish() {
                skipView.setText("跳过");
                if (!skipEnabled) {
                    notifyCountdownFinished(KsSplashAdapter.this);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                skipView.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }
        };
        countDownTimer.start();
    }

    public static void notifyCountdownFinished(KsSplashAdapter a) {
        a.onCountdownFinished();
    }

    /**
     * After the base runs, showInContainer(null) requests an ad if none was requested yet, and
     * bindAd then only reports the load.
     */
    @Override
    public void markClosed() {
        super.markClosed();
        this.showInContainer(null);
    }

    public static void onVideoCompleteHandler(KsSplashAdapter a) {
        a.onCountdownFinished();
    }

    /**
     * Views are inflated before onAdLoaded, and setupAdView comes last because it needs
     * container6.
     */
    public final void bindAd(KsNativeAd ad) {
        this.ksAd = ad;
        if (parentGroup == null) {
            // Loaded by markClosed (a bidding round) without a container: only the load is reported.
            onAdLoaded();
            return;
        }
        inflateAdView(parentGroup);
        onAdLoaded();
        showMaterial(ad);
        setupAdView(ad);
    }

    /**
     * Every type other than 1 shows the poster and counts skipSeconds * 1000 ms (5000 at the
     * default) with skipEnabled false, so the finish ends the splash; type 1 waits for video
     * start.
     */
    public final void showMaterial(KsNativeAd ad) {
        int type = ad.getMaterialType();
        if (type == 2) {
            posterImage.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            startCountdown(skipSeconds * 1000L,false);
        } else if (type == 1) {
            posterImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.GONE);
        } else {
            posterImage.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            startCountdown(skipSeconds * 1000L,false);
        }
    }

    /**
     * A null root keeps any earlier parentGroup, and any running countdown is cancelled before the
     * request.
     */
    public void showInContainer(ViewGroup root) {
        if (shown) {
            return;
        }
        if (root != null) {
            this.parentGroup = root;
        }
        shown = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        addSkipButton();
    }

    /**
     * container6 is the only registered click view; clicks and shows go to onAdClicked2 and
     * onAdShown.
     */
    public final void setupAdView(KsNativeAd ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container6);
        ad.registerViewForInteraction(container6.getContainer(), clickViews, new KsNativeAd.AdInteractionListener() {

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                onAdClickedHandler(KsSplashAdapter.this);
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                onAdShowHandler(KsSplashAdapter.this);
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }
        });
        if (ad.getMaterialType() == 1) {
            ad.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    // skipEnabled is true here, so the countdown's finish only sets the skip text,
                    // and the end of the splash comes from onVideoPlayComplete.
                    startCountdownFor(KsSplashAdapter.this,skipSeconds * 1000L,true);
                }

                @Override
                public void onVideoPlayPause() {
                }

                @Override
                public void onVideoPlayResume() {
                }

                @Override
                public void onVideoPlayComplete() {
                    onVideoCompleteHandler(KsSplashAdapter.this);
                }

                @Override
                public void onVideoPlayError(int errorCode, int errorStage) {
                    reportError(KsSplashAdapter.this,new AdError2(errorCode, "error." + errorCode + ":" + errorStage));
                }

                @Override
                public void onVideoPlayReady() {
                }
            });

            KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(soundEnabled)
                    .dataFlowAutoStart(false)
                    .build();

            View videoView = ad.getVideoView(getActivity(), videoPlayConfig);
            // A view that already has a parent is not added again, since Android throws
            // IllegalStateException in that case.
            if (videoView != null && videoView.getParent() == null) {
                container6.removeAllViews();
                container6.addView(videoView);
            }
        } else {
            // Only the first image is used, and only when it is non-null and isValid.
            if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                KsImage image_ad = ad.getImageList().get(0);
                if (image_ad != null && image_ad.isValid()) {
                    x.image().bind(posterImage, image_ad.getImageUrl());
                }
            }
        }
    }

    /**
     * Replaces every child of parent and assigns the four view fields; only bindAd calls it, and
     * only when parentGroup is set.
     */
    public final void inflateAdView(ViewGroup parent) {

        View view = LayoutInflater.from(getActivity()).inflate(R$layout.sjm_ks_ad_splash_view, null);
        container6 = view.findViewById(R.id.sjm_ks_nativeAdContainer);
        posterImage = view.findViewById(R.id.sjm_ks_image_ad);
        skipView = view.findViewById(R.id.sjm_ks_button_skip);
        mediaView = view.findViewById(R.id.sjm_ks_ad_mediaView);
        parent.removeAllViews();
        parent.addView(view);
    }

    /**
     * A non-numeric posId throws, the exception is caught and scene stays null.
     */
    public void initScene() {
        try{
            scene = new KsScene.Builder(Long.parseLong(posId)).adNum(1).build();
            scene.setAdNum(1);
        }catch (Exception e){
        }
    }

    @Override
    public void onError(int i, String s) {
        AdError2 error = new AdError2(i, s);
        reportError(KsSplashAdapter.this,error);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        // A null or empty list binds nothing and reports no error.
        if(list != null && list.size()>0){
            bindAd(list.get(0));
        }
    }

    /**
     * The base records the group first, then showInContainer starts the load.
     */
    @Override
    public void attachContainer(ViewGroup group) {
        super.attachContainer(group);
        showInContainer(group);
    }
}
