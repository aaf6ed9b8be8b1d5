/*
 * Base class for ad adapters. It holds the position id, the listener, the price, the bidding flag,
 * the ad state and a weak reference to the Activity. The notify methods pass events to the
 * AdCallback when one is set, and the show event is also gated by
 * AdStateUtils.shouldNotifyShow(adState). The error helpers build an AdError2 with a fixed code
 * and pass it to the abstract onError2(). handleError() sends an AdLog report through AdReportTask
 * only while `reportable` is true, and setSourceType() recomputes that flag.
 */
package ads.base;

import android.app.Activity;

import com.torrino.sjmsdk.utils.AdStateUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import adlog.AdLog;
import adlog.AdReportTask;
import net.rentarex.HttpPostTask;
import ad.common.AdCallback;
import ad.common.AdError2;

public abstract class AdAdapter {
    public JSONObject extraJson;
    public String posId, codeId;
    public AdCallback adListener;
    public float splashRatio = 0.8F;
    public int price = 200;
    public boolean biddingEnabled = false;
    public int adState = 0;
    /**
     * Held weakly so the adapter does not keep the Activity alive, which means getActivity() can
     * return null once the Activity is collected.
     */
    public WeakReference activityRef;
    public int sourceType = 0;
    /**
     * Starts as true, so failures are reported until setSourceType() derives a different value.
     */
    public boolean reportable = true;
    public String adId;

    public AdAdapter(Activity activity, String posId, AdCallback adListener) {
        this.activityRef = new WeakReference(activity);
        this.posId = posId;
        this.adListener = adListener;
    }

    public void setSourceType(int type) {
        sourceType = type;
        reportable = AdStateUtils.isReportable(type);
    }

    public void reportFailure(AdLog adLog) {
        // The report's response and error are ignored by this empty callback.
        AdReportTask adReportTask = new AdReportTask(getActivity(), new HttpPostTask.PostResultCallback() {
            @Override
            public void onResult(JSONObject response, String error) {
            }
        });
        adReportTask.reportAdEvent(adLog);
    }

    /**
     * This getter and getPrice both return price, which defaults to 200; subclasses scale it by
     * their sharing ratio.
     */
    public int getSharedPrice() {
        return price;
    }

    public void setAdState(int state) {
        adState = state;
    }

    public int getPrice() {
        return price;
    }

    public void setBiddingEnabled(boolean z) {
        this.biddingEnabled = z;
    }

    public void onPrepare() {
    }

    public void notifyNotLoaded() {
        // Each of these three helpers sends one fixed code (999001, 999002 or 999004) with a
        // message through onError2().
        onError2(new AdError2(999001, "广告尚未加载成功！"));
    }

    public void notifyAlreadyShown() {
        onError2(new AdError2(999002, "此条广告已经展示过，请再次请求广告后进行广告展示！"));
    }

    public void notifyRenderFailed() {
        onError2(new AdError2(999004, "广告渲染失败！"));
    }

    public int getAdState() {
        return adState;
    }

    public abstract void onError2(AdError2 adError2);

    public void notifyShow() {
        AdCallback adCallback;
        // The listener is read inside the condition, so a null listener skips the call even when
        // the state allows a show.
        if (AdStateUtils.shouldNotifyShow(adState) && (adCallback = this.adListener) != null) {
            adCallback.onAdShow();
        }
    }

    public void notifyClick() {
        AdCallback adCallback = this.adListener;
        if (adCallback != null) {
            adCallback.onAdClick();
        }
    }

    public void notifyClose() {
        AdCallback adCallback = this.adListener;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }

    public Activity getActivity() {
        WeakReference weakReference = this.activityRef;
        if (weakReference != null) {
            return (Activity) weakReference.get();
        }
        return null;
    }

    /**
     * Does nothing here; it is a hook for subclasses to receive bid outcomes.
     */
    public void onBidResult(int result, int ecpm, String code) {
    }

    public void handleError(AdLog adLog) {
        if (reportable) {
            reportFailure(adLog);
        }
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

}
