/*
 * Sets up a news-page ad for a code id. It picks the configured "news" source, keeps its ad id and
 * sends a start event through the push-log channel; when no source is found, the given listener
 * receives error 999999.
 */
package ad;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

import ad.adapter.SjmAdBase;
import ad.config.AdConfigManager;
import adlog.AdLog;
import adlog.AdLogEntry;
import ad.common.NewsLoadable;
import ad.common.AdError2;
import ad.common.AdSlotNewsPage;

public class NewsAdWrapper extends SjmAdBase implements NewsLoadable {

    public static final String TAG = "i";

    public AdLog pushLogger;

    public String adId;

    public int loadCount=0;
    public String pageId;

    /**
     * Held weakly so the wrapper does not keep the activity alive; getActivity returns null once
     * the activity has been collected.
     */
    public WeakReference activityRef;

    public AdConfigManager.AdItem adInfo;

    public NewsAdWrapper(Activity activity, String codeId, AdSlotNewsPage listener) {
        activityRef = new WeakReference(activity);
        pushLogger = new AdLogEntry(pageId, codeId);
        pushLogger.adType="news";
        adInfo = AdConfigManager.getInstance().pickAd(codeId, "news");
        // Only null is checked here, not isValid. An item for any platform other than "news" is
        // logged but sets nothing.
        if(adInfo!=null){
            Log.i(TAG,adInfo.platform);
            Log.i(TAG,adInfo.adId);
            if (adInfo.platform.equals("news")) {
                reportStart(adInfo.platform, codeId);

                try {
                    adId = adInfo.adId;
                } catch (Exception e) {
                }
            }
        }else{
            if (listener != null) {
                listener.onSjmAdError(new AdError2(999999, "未找到广告位"));
            }
        }
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }
        return null;
    }

    public void reportStart(String platform, String codeId) {
        pushLogger.placement = platform;
        pushLogger.adId = codeId;
        // The logger is sent with whatever getActivity returns, which can be null.
        pushLogger.addEventWithMessage("Event_Start", "onSjmAdStart");
        onSjmPushLog(getActivity(), pushLogger);
    }

}
