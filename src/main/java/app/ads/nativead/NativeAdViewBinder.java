/*
 * Inflates a full-screen native ad layout and binds one unified GDT ad to it: title, description,
 * poster or video, and a call-to-action button. The ad and the activity are held weakly, so
 * getAdData and getActivity return null once either is collected, and bindData then does nothing.
 * The constructor must run initViews before bindData because binding writes into the inflated
 * views. setEventListeners keeps the button label in step with app status changes and, for video
 * ads, attaches a media view whose start reveals the info panel.
 */
package app.ads.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import top.calmetra.cycapp.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NativeAdViewBinder {

    public ImageView logoView;
    public Button downloadButton;
    public ImageView posterView;
    /**
     * Weak, so the binder does not keep the SDK ad object reachable on its own.
     */
    public WeakReference adData;
    public WeakReference activityRef;
    public TextView titleView;
    public TextView descView;
    public NativeAdContainer adContainer;
    public View rootView;
    public RelativeLayout infoContainer;
    public MediaView mediaView;

    public NativeAdViewBinder(Activity activity, NativeUnifiedADData adData) {
        this.adData = new WeakReference(adData);
        activityRef = new WeakReference(activity);
        initViews();
        bindData(getAdData());
    }

    /**
     * Ads that are not app ads get a fixed label; app ads pick a label from getAppStatus, with
     * status 4 showing download progress (37 becomes "37%"), and any unlisted status falls back to
     * the same label as non-app ads.
     */
    public static void updateButtonText(Button button, NativeUnifiedADData adData) {
        if (!adData.isAppAd()) {
            button.setText("浏览");
            return;
        }
        switch (adData.getAppStatus()) {
            case 0:
                button.setText("下载");
                break;
            case 1:
                button.setText("启动");
                break;
            case 2:
                button.setText("更新");
                break;
            case 4:
                button.setText(adData.getProgress() + "%");
                break;
            case 8:
                button.setText("安装");
                break;
            case 16:
                button.setText("下载失败，重新下载");
                break;
            default:
                button.setText("浏览");
                break;
        }
    }

    /**
     * Returns null when no reference is set or the activity has been collected.
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }
        return null;
    }

    public NativeUnifiedADData getAdData() {
        if (adData != null) {
            return (NativeUnifiedADData) adData.get();
        }
        return null;
    }

    public final void bindData(NativeUnifiedADData data) {
        // Null data, for example after the ad has been collected, leaves the views untouched.
        if (data != null) {
            titleView.setText(data.getTitle());
            descView.setText(data.getDesc());
            List<View> list = new ArrayList<>();
            // Only the download button is registered as a click view.
            list.add(downloadButton);
            data.getAdPatternType();
            // Video (pattern 2): poster invisible, media view visible, info container transparent
            // and hidden until onVideoStart shows it; any other pattern shows the poster, with the
            // info container on a grey background.
            if (data.getAdPatternType() == 2) {
                posterView.setVisibility(View.INVISIBLE);
                mediaView.setVisibility(View.VISIBLE);
                infoContainer.setBackgroundColor(Color.parseColor("#00000000"));
                infoContainer.setVisibility(View.GONE);
            } else {
                posterView.setVisibility(View.VISIBLE);
                mediaView.setVisibility(View.INVISIBLE);
                infoContainer.setBackgroundColor(Color.parseColor("#999999"));
                infoContainer.setVisibility(View.VISIBLE);
            }
            // Binding comes before listener setup and startVideo; the button label is set last
            // from the current app status.
            data.bindAdToView(getActivity(), adContainer, null, list);
            setEventListeners(data);
            // startVideo is called for every pattern, not only for video.
            data.startVideo();
            updateButtonText(downloadButton, data);
        }
    }

    public final void initViews() {
        // Inflated with no parent; rootView is not attached to a window by this class.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_native_unified_ad_full_screen, null);
        mediaView = rootView.findViewById(R.id.sjm_gdt_media_view);
        infoContainer = rootView.findViewById(R.id.sjm_ad_info_container);
        logoView = rootView.findViewById(R.id.sjm_img_logo);
        posterView = rootView.findViewById(R.id.sjm_img_poster);
        titleView = rootView.findViewById(R.id.sjm_text_title);
        descView = rootView.findViewById(R.id.sjm_text_desc);
        downloadButton = rootView.findViewById(R.id.sjm_btn_download);
        adContainer = rootView.findViewById(R.id.sjm_native_ad_container);
    }

    public final void setEventListeners(NativeUnifiedADData data) {
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                // The click, error and exposure callbacks only read values and have no effect on
                // the views.
                data.getTitle();
            }

            @Override
            public void onADError(AdError error) {
                error.getErrorCode();
                error.getErrorMsg();
            }

            @Override
            public void onADExposed() {
                data.getTitle();
            }

            @Override
            public void onADStatusChanged() {
                // Each SDK status change refreshes the button label, for example with a new
                // progress percentage.
                updateButtonText(downloadButton, data);
            }
        });

        if (data.getAdPatternType() == 2) {

            // Autoplay policy 1 with muted autoplay and user control enabled, unlike the
            // full-screen video adapter.
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(false)
                    .setNeedCoverImage(true)
                    .setNeedProgressBar(true)
                    .setEnableDetailPage(true)
                    .setEnableUserControl(true)
                    .build();

            data.bindMediaView(mediaView, option, new NativeADMediaListener() {
                @Override
                public void onVideoStart() {
                    // The info container hidden in bindData reappears once playback begins.
                    infoContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoStop() {
                }


                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoLoaded(int duration) {
                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoInit() {
                }
            });

            // Mute is turned off after the media view is bound, although the option above was
            // built with muted autoplay.
            data.setVideoMute(false);
        }
    }
}
