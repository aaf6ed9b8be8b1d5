/*
 * Opens the ad's in-app page: after a 500 ms delay it starts SjmDspPageActivity with the ad data
 * as the "adData" extra.
 */
package ad.dsp.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import dspbase.DspAdAction;

import com.torrino.sjmdsp.SjmDspPageActivity;
import com.torrino.sjmdsp.adCore.model.SjmDspAdItemData;

/**
 * 应用内Action执行者
 */
public class PageOpenAction extends DspAdAction {

    public PageOpenAction(SjmDspAdItemData sjmDspAdItemData) {
        super(sjmDspAdItemData);
    }


    @Override
    public void open(final Activity activity) {
        // new Handler() binds to the calling thread's Looper, so open must run on a thread that
        // has one, such as the main thread.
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

    @Override
    public String getButtonText() {
        return "查看详情";
    }
}
