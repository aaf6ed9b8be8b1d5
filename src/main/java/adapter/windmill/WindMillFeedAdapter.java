/*
 * Requests WindMill native feed ads and wraps every returned item in a WindMillNativeAdWrapper.
 * setShowCount sets the number of ads and starts the load; the size comes from the listener when
 * positive, else from the screen width. On load success the SDK's data list replaces adDataList,
 * and errors are forwarded through onError2.
 */
package adapter.windmill;

import android.app.Activity;
import android.content.Context;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.common.AdError2;
import ad.common.AdSlotNative;

import ad.adapter.SjmNativeAdBase;

public class WindMillFeedAdapter extends SjmNativeAdBase implements WMNativeAd.NativeAdLoadListener {
    public boolean adLoading;
    public List adDataList;
    public int adWidth = 0;
    public int adHeight = 0;
    public WMNativeAd nativeAd;
    public int adCount = 1;

    public WindMillFeedAdapter(Activity activity, String posId, AdSlotNative adListener) {
        super(activity, posId, adListener);
    }

    public static int screenWidthDp(Context ctx) {
        // Converts pixels to dp rounded to nearest: 1080 px at density 2.75 gives 392.7, and
        // adding 0.5 before truncation yields 393.
        return (int) (ctx.getResources().getDisplayMetrics().widthPixels / ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void loadFeedAd() {
        adLoading = false;
        if (adListener5 != null) {
            if (adListener5.getWidth() > 0) {
                adWidth = adListener5.getWidth();
            }
            if (adListener5.getHeight() > 0) {
                adHeight = adListener5.getHeight();
            }
        }
        if (adWidth == 0) {
            // Falls back to the screen width in dp less 20; for example 360 dp gives 340.
            adWidth = screenWidthDp(getActivity()) - 20;
        }
        if (adHeight == 0) {
            adHeight = 0;
        }
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("ad_key_width", adWidth);
        localExtra.put("ad_key_height", adHeight);
        // The WMNativeAd is built once, so the count and size in its request are those of the
        // first load; later calls reuse it.
        if (nativeAd == null) {
            nativeAd = new WMNativeAd(getActivity(), new WMNativeAdRequest(
                    posId,
                    "",
                    adCount, localExtra));
        }
        nativeAd.loadAd(this);
    }

    @Override
    public void setShowCount(int adCount) {//广告数量
        this.adCount = adCount;
        loadFeedAd();
    }

    @Override
    public void onError(WindMillError paramWindMillError, String paramString) {
        onError2(new AdError2(paramWindMillError.getErrorCode(), paramWindMillError.getMessage()));

    }

    @Override
    public void onFeedAdLoad(String paramString) {
        List<WMNativeAdData> dataList = nativeAd.getNativeADDataList();
        // A new list is made on each load, so wrappers from a previous load are dropped from
        // adDataList.
        adDataList = new ArrayList();
        for (WMNativeAdData adData : dataList) {
            WindMillNativeAdWrapper adWrapper = new WindMillNativeAdWrapper(getActivity(), adData);
            adDataList.add(adWrapper);
        }
        super.notifyClose();
    }
}
