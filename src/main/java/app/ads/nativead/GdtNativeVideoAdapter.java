/*
 * Shows one unified native ad from the GDT SDK full-size inside a caller-supplied container, with
 * a countdown skip button. The constructor creates the SDK client and inflates the layout into the
 * container, replacing its children. loadAd cancels any timer, releases earlier ad data and
 * requests one ad; onADLoaded takes the first result, and showAd stores it, clears loading,
 * renders the poster or video with a countdown and binds click and exposure events. The ad ends
 * through the skip button (onAdComplete), the end of an image countdown or video completion
 * (onAdClose), or an SDK error (onAdError).
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import top.calmetra.cycapp.R;
import com.torrino.sjmsdk.ad.natives.SjmMediaView;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.torrino.sjmsdk.adSdk.tgdt.confirm.DownloadConfirmHelper;

import java.util.ArrayList;
import java.util.List;

import ad.gdt.AdConstants;
import ad.reward.RewardAdView;
import ad.wrapper.NativeVideoListener;
import ad.common.AdError2;
import sjm.xuitls.x;

public class GdtNativeVideoAdapter extends RewardAdView implements
        NativeADUnifiedListener {

    public NativeUnifiedAD nativeAd;
    public boolean destroyed;
    public SjmMediaView mediaView;
    public NativeUnifiedADData adData;
    /**
     * Passed to setAutoPlayMuted; it starts false and is not changed in this class.
     */
    public boolean autoMute;
    public android.os.CountDownTimer countDownTimer;
    public TextView skipView;
    public SjmNativeAdContainer containerView;
    public ImageView posterView;
    /**
     * Seconds used by the countdown: video timers run skipSeconds, image timers run twice as long,
     * and for images skip appears once fewer than skipSeconds remain.
     */
    public int skipSeconds;

    {
        autoMute = false;
        skipSeconds = 5;
    }

    public GdtNativeVideoAdapter(Activity activity, ViewGroup container,
                                 String placementId, NativeVideoListener listener) {
        super(activity, container, placementId, listener);
        initNativeAd();
        inflateViews();
    }

    /**
     * The timer ticks once a second; isVideo decides whether the end of the countdown closes the
     * ad and whether skip can appear before the end.
     */
    private void startCountdown(long durationMs, final boolean isVideo) {
        skipView.setVisibility(View.VISIBLE);
        countDownTimer = new android.os.CountDownTimer(
                durationMs, 1000L) {

            @Override
            public void onFinish() {
                // At the end the skip label and click handler are set for both kinds; only images
                // close here, while videos close on onVideoCompleted.
                skipView.setText("跳过");
                setSkipListener();
                if (!isVideo) {
                    onAdClose();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining whole seconds; for example 7400 ms shows "7S".
                skipView.setText((millisUntilFinished / 1000L) + "S");
                if (!isVideo) {
                    // For images skip unlocks early: with skipSeconds 5 and a 10000 ms timer, the
                    // label counts down in seconds until fewer than 5 remain, then from 4 down to
                    // 1 it switches to the skip text and the listener is set again on each tick.
                    long seconds = millisUntilFinished / 1000L;
                    if (seconds < skipSeconds && seconds > 0L) {
                        skipView.setText("跳过");
                        setSkipListener();
                    }
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Order matters: the ad is recorded first so the skip handler and loadAd can destroy it, then
     * the base loading state is cleared, views and countdown are set, and events are bound.
     */
    private void showAd(NativeUnifiedADData ad) {
        adData = ad;
        super.clearLoading();
        renderAd(ad);
        bindAdViews(ad);
    }

    public final void renderAd(NativeUnifiedADData ad) {
        int patternType = ad.getAdPatternType();
        ad.getAdPatternType();
        // Patterns 1, 3 and 4 are images and 2 is video. Any other pattern starts no countdown and
        // leaves visibilities unchanged.
        if (patternType == 1 || patternType == 3 || patternType == 4) {
            // Image: poster shown, media view hidden, image loaded through x.image(), and a
            // countdown of skipSeconds * 2000 ms, which is 10000 ms with the default of 5.
            posterView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
            x.image().bind(posterView, ad.getImgUrl());
            startCountdown(skipSeconds * 2000L, false);
        } else if (patternType == 2) {
            // Video: media view shown and poster hidden but still loaded with the image URL; the
            // countdown runs skipSeconds * 1000 ms, 5000 ms by default, after which skip is
            // offered.
            posterView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            x.image().bind(posterView, ad.getImgUrl());
            startCountdown(skipSeconds * 1000L, true);
        }
    }

    public final void bindAdViews(NativeUnifiedADData ad) {
        List<View> clickViews = new ArrayList<>();

        // Only patterns 1 and 4 make the poster clickable; pattern 3 shows a poster but registers
        // no click views.
        if (ad.getAdPatternType() == 1 || ad.getAdPatternType() == 4) {
            clickViews.add(posterView);
        }
        // containerView.getContainer() must return a NativeAdContainer, or the cast throws.
        ad.bindAdToView(getActivity(), (NativeAdContainer) containerView.getContainer(), null, clickViews);
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onADError(AdError error) {
                onAdError(new AdError2(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADExposed() {
                // The qualified super call runs the base class onAdShow directly, as does
                // onAdClick below, bypassing any override in this class.
                GdtNativeVideoAdapter.super.onAdShow();
            }

            @Override
            public void onADClicked() {
                GdtNativeVideoAdapter.super.onAdClick();
            }
        });
        // Autoplay policy 1, muting taken from autoMute, user control disabled; the option is used
        // only for the video pattern below.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(autoMute)
                .setDetailPageMuted(false)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .setEnableDetailPage(true)
                .setEnableUserControl(false)
                .build();
        if (ad.getAdPatternType() == 2) {
            // mediaView.getContainer() must return a MediaView for this cast.
            ad.bindMediaView((MediaView) mediaView.getContainer(), option,
                    new NativeADMediaListener() {
                        @Override
                        public void onVideoPause() {
                        }

                        @Override
                        public void onVideoInit() {
                        }

                        @Override
                        public void onVideoLoading() {
                        }

                        @Override
                        public void onVideoLoaded(int duration) {
                        }

                        @Override
                        public void onVideoReady() {
                        }

                        @Override
                        public void onVideoStart() {
                        }

                        @Override
                        public void onVideoStop() {
                        }

                        @Override
                        public void onVideoClicked() {
                        }

                        @Override
                        public void onVideoError(AdError error) {
                            onAdError(new AdError2(error.getErrorCode(), error.getErrorMsg()));
                        }

                        @Override
                        public void onVideoCompleted() {
                            // Video completion closes the ad; a playback error goes to onAdError
                            // instead.
                            onAdClose();
                        }

                        @Override
                        public void onVideoResume() {
                        }
                    });
        }
    }

    @Override
    public void loadAd() {
        // destroyed is set before requestAd, so only the first call loads; later calls return
        // without cancelling the timer or requesting.
        if (destroyed) return;
        if (adData != null) {
            adData.destroy();
        }
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        requestAd();
    }

    public void initNativeAd() {
        nativeAd = new NativeUnifiedAD(getActivity(), placementId, this);
        nativeAd.setMinVideoDuration(AdConstants.MIN_VIDEO_DURATION);
        nativeAd.setMaxVideoDuration(AdConstants.MAX_VIDEO_DURATION);
    }

    public void requestAd() {
        nativeAd.loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // Only the first ad is used; a null or empty result calls no listener.
        if (ads != null && ads.size() > 0) {
            NativeUnifiedADData ad = (NativeUnifiedADData) ads.get(0);
            // When rewardGranted is set, the SDK download confirm listener is attached before the
            // ad is shown.
            if (rewardGranted) {
                ad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
            }
            showAd(ad);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        onAdError(new AdError2(error.getErrorCode(), error.getErrorMsg()));
    }

    private void inflateViews() {
        View root = LayoutInflater.from(getActivity())
                .inflate(R.layout.sjm_native_moive_draw, null);
        containerView = root.findViewById(R.id.sjm_nativeAdContainer);
        posterView = root.findViewById(R.id.sjm_img_poster);
        skipView = root.findViewById(R.id.sjm_skip_view);
        mediaView = root.findViewById(R.id.sjm_ad_mediaView);
        // Existing children of the container are removed so that only this layout shows.
        container.removeAllViews();
        container.addView(root);
    }

    private void setSkipListener() {
        // Installed when the countdown ends, or earlier for images; a click hides the ad views,
        // clears the label, cancels the timer and destroys the ad data before calling
        // onAdComplete.
        skipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                containerView.setVisibility(View.GONE);
                skipView.setVisibility(View.GONE);
                skipView.setText("");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (adData != null) {
                    adData.destroy();
                }
                onAdComplete();
            }
        });
    }
}
