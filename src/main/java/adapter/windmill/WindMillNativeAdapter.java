/*
 * Loads a single WindMill native express ad into the given container and reports its events
 * through SjmNativeExpressAdBase. load builds the request once, onFeedAdLoad keeps the first
 * returned item and clears the container, and onAdLoaded registers listeners and asks the SDK to
 * render; onADRenderSuccess then places the rendered view in the container. When clickable is set,
 * onFeedAdLoad does not call onAdLoaded, so rendering waits for a later call to it. Exposure
 * stores the AdInfo that getPrice reads.
 */
package adapter.windmill;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ad.common.AdError2;
import ad.common.AdSlot3;
import ad.common.FeedParams;

import ad.adapter.SjmNativeExpressAdBase;

public class WindMillNativeAdapter extends SjmNativeExpressAdBase implements WMNativeAd.NativeAdLoadListener, WMNativeAdData.NativeAdInteractionListener {
    public WMNativeAd nativeAd;
    public WMNativeAdData nativeAdData;
    public boolean adLoading;
    public int adWidth = 0;
    public int adHeight = 0;
    public AdInfo adInfo;

    public WindMillNativeAdapter(Activity activity, String posId, FeedParams adListener, ViewGroup adContainer) {
        super(activity, posId, adListener, adContainer);
    }

    public static int screenWidthDp(Context ctx) {
        // Pixels divided by density, rounded to the nearest dp by adding 0.5 before truncation;
        // 720 px at density 2 gives 360.
        return (int) (ctx.getResources().getDisplayMetrics().widthPixels / ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setAdListener(AdSlot3 adListener) {
        super.setAdListener(adListener);
    }

    /**
     * The width comes from the listener when positive, else the screen width in dp less 20; the
     * height comes from the listener when positive, else stays 0. Both go to the SDK under
     * ad_key_width and ad_key_height.
     */
    private void loadNativeAd() {
        adLoading = false;
        if (adListener3 != null) {
            if (adListener3.getWidth() > 0) {
                adWidth = adListener3.getWidth();
            }
            if (adListener3.getHeight() > 0) {
                adHeight = adListener3.getHeight();
            }
        }
        if (adWidth == 0) {
            adWidth = screenWidthDp(getActivity()) - 20;
        }
        if (adHeight == 0) {
            adHeight = 0;
        }
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("ad_key_width", adWidth);
        localExtra.put("ad_key_height", adHeight);
        // Built on the first load only; later loads reuse this object with its original size and
        // count of 1.
        if (nativeAd == null) {
            nativeAd = new WMNativeAd(getActivity(), new WMNativeAdRequest(
                    posId,
                    "",
                    1, localExtra));
        }
        nativeAd.loadAd(this);
    }

    @Override
    public void load() {
        loadNativeAd();
    }

    @Override
    public void onADClicked(AdInfo paramAdInfo) {
        notifyClick();
    }

    @Override
    public void onADError(AdInfo paramAdInfo, WindMillError paramWindMillError) {
        onError2(new AdError2(paramWindMillError.getErrorCode(), paramWindMillError.getMessage()));

    }

    /**
     * The exposure AdInfo feeds getPrice.
     */
    @Override
    public void onADExposed(AdInfo paramAdInfo) {
        adInfo = paramAdInfo;
        notifyShow();
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        this.expanded = expanded;
    }

    @Override
    public void onADRenderSuccess(AdInfo paramAdInfo, View paramView, float paramFloat1, float paramFloat2) {
        if (container != null) {
            container.removeAllViews();
            container.addView(paramView);
        }
    }

    @Override
    public void onError(WindMillError error, String placementId) {
        onError2(new AdError2(error.getErrorCode(), error.getMessage()));
    }

    @Override
    public void onFeedAdLoad(String placementId) {
        List<WMNativeAdData> dataList = nativeAd.getNativeADDataList();
        // A null or empty list is ignored, so no item is stored and nothing is reported.
        if (dataList != null && dataList.size() > 0) {
            dataList.size();
            nativeAdData = dataList.get(0);
            // The container is made visible again because the dislike handler hides it.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }

            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            notifyClose();
            // With clickable set, the item is kept but rendering is left for a later onAdLoaded
            // call.
            if (!clickable) {
                onAdLoaded();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Listeners are set before render so the render result and later clicks and exposure reach
        // this adapter. Precondition: nativeAdData must have been set by onFeedAdLoad, else this
        // throws a NullPointerException.
        nativeAdData.setInteractionListener(this);
        setupAdListeners(nativeAdData, posId);
        nativeAdData.render();
    }

    public final void setupAdListeners(WMNativeAdData adData, String placeMentId) {
        //视频广告监听器
        if (adData.getAdPatternType() == 4) {
            adData.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(WindMillError error) {
                    error.toString();
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
        }

        //下载类广告
        if (adData.getInteractionType() == 1) {
            adData.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });
        }

        // A dislike callback is registered for every ad, whatever its type.
        adData.setDislikeInteractionCallback(getActivity(), new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason empties and hides the container and reports through
                // onAdRender, but only when the container holds a view.
                if (container != null) {
                    if (container.getChildCount() > 0) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                        onAdRender();
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 实际ecpm
     */
    @Override
    public int getPrice() {
        // Returns the exposure eCPM when present and an integer, else the configured price, 400
        // unless "price" says otherwise.
        try {
            if (adInfo != null && !TextUtils.isEmpty(adInfo.geteCPM()))
                return Integer.parseInt(adInfo.geteCPM());
        } catch (Throwable e) {
        }
        return price;
    }

    @Override
    public void setExtraJson(JSONObject extraJson) {
        super.setExtraJson(extraJson);
        try {
            // A "sharing" value that is not a number leaves splashRatio unchanged; a missing key
            // gives 0.8.
            splashRatio = Float.parseFloat(extraJson.optString("sharing", "0.8"));
        } catch (Throwable e2) {
        }
        try {
            price = extraJson.optInt("price", 400);
        } catch (Throwable e2) {
        }
    }
}
