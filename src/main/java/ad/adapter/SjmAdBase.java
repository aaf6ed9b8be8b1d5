/*
 * Gates and sends ad event logs: onSjmPushLog forwards an AdLog to reportPushLog only while
 * needUpEnabled is true, and setNeedUp stores a raw value and recomputes that flag from h.b.
 */
package ad.adapter;

import adlog.AdLog;
import adlog.AdReportTask;
import android.content.Context;
import net.rentarex.HttpPostTask;

import org.json.JSONObject;

public abstract class SjmAdBase {
    public int adNeedUp = 0;
    public boolean needUpEnabled = true;

    public final void reportPushLog(Context context, AdLog adLog) {
        // A new AdReportTask is built for each report, and its result callback is empty, so the
        // reply is discarded.
        AdReportTask adReportTask = new AdReportTask(context, new HttpPostTask.PostResultCallback() {
            @Override
            public void onResult(JSONObject result, String message) {
            }
        });
        adReportTask.reportAdEvent(adLog);
    }

    public void onSjmPushLog(Context context, AdLog adLog) {
        if (this.needUpEnabled) {
            reportPushLog(context, adLog);
        }
    }

    public void setNeedUp(int needUp) {
        this.adNeedUp = needUp;
        this.needUpEnabled = com.torrino.sjmsdk.utils.h.b(needUp);
    }
}
