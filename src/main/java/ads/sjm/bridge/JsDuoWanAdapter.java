/*
 * Builds a DuoWanAd banner at construction, setting its app id and a background colour parsed from
 * the tag argument. show displays it with the stored unit id and interval, and load does nothing.
 */
package ads.sjm.bridge;

import android.app.Activity;
import android.graphics.Color;

import ad.common.AdError2;
import ad.api.DuoWanAd;
import ad.api.DuoWanAdListener;

public class JsDuoWanAdapter extends JsBaseAdapter {
    public DuoWanAd banner;

    public int interval;

    public String appId;

    public String bgColor;

    public String unitId;

    public JsDuoWanAdapter(Activity activity, String sourceId, String key, String appId, String tag, String unitId, int index) {
        super(activity, sourceId, key, appId, tag, unitId, index);

        this.appId = appId;
        // The tag argument is read as a colour string and kept in bgColor.
        this.bgColor = tag;
        this.unitId = unitId;
        this.interval = index;
        
        banner  = new DuoWanAd(activity, new DuoWanAdListener() {

                // Banner errors are ignored; this construction path has no JsAdCallback to report
                // them to.
                @Override
                public void onAdError(AdError2 error) {

                }
            }, sourceId);

        banner.setAppId(appId);
        try {
            // A tag that Color.parseColor cannot read leaves the banner's background unchanged,
            // and construction continues.
            banner.setBackgroundColor(Color.parseColor(tag));
        } catch (Throwable th) {
            th.toString();
        }
    }

    @Override
    public void load() {

    }

    @Override
    public void show() {
        if (banner != null) banner.show(unitId, interval);
    }
}
