/*
 * Opens an ad's deep link (adItemData.dpk) outside the app, tracking a start event before the
 * attempt and a page-open event after a successful launch. If anything in the attempt throws, for
 * example because no activity handles the URI, it prints the error and, after 500 ms, opens
 * SjmDspPageActivity in-app with the ad data attached.
 */
package ad.dsp.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import dspbase.DspAdAction;

import com.torrino.sjmdsp.SjmDspPageActivity;
import com.torrino.sjmdsp.adCore.model.SjmDspAdItemData;

import event.EventTracker;

/**
 * 应用外Action执行者
 */
public class DeepLinkAction extends DspAdAction {



    public DeepLinkAction(SjmDspAdItemData sjmDspAdItemData) {
        super(sjmDspAdItemData);
    }



    @Override
    public void open(Activity activity) {
        openDeepLink(activity,adItemData.dpk);
    }


    /**
     * A Throwable from tracking, URI parsing or startActivity skips the rest of the try, so
     * EVENT_PAGE_OPEN is reported only after startActivity has returned.
     */
    private void openDeepLink(final Activity activity, String DeepLink) {

        try {
            EventTracker.track(adItemData, "EVENT_START_DP");
            // a null link throws here and falls back to the in-app page
            if (DeepLink != null || !DeepLink.equals("")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(DeepLink));
                // FLAG_ACTIVITY_NEW_TASK starts the target in its own task instead of stacking it
                // on the caller's.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // 上报
                EventTracker.track(adItemData, "EVENT_PAGE_OPEN");
                // Returning here means the in-app page opens only through the catch branch.
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // new Handler() binds to the calling thread's Looper, so the catch branch needs a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, SjmDspPageActivity.class);
                    intent.addCategory("sjmDsp__PageCategory");
                    intent.putExtra("adData", adItemData);
                    activity.startActivity(intent);
                }
            }, 500);
        }

    }

    @Override
    public String getButtonText() {
        return "查看详情";
    }
}
