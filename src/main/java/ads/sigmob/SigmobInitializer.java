/*
 * Reads "appId" and "appKey" from the config JSON and starts the Sigmob SDK with them.
 * Personalized ads are switched on or off from the optional "state_switch" value. isValid
 * therefore both checks the config and starts SDK initialization as a side effect. A successful
 * init chains straight into start(), and both listeners ignore their results.
 */
package ads.sigmob;

import android.content.Context;

import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.OnStartListener;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;

public class SigmobInitializer extends AdConfigBase {


    public SigmobInitializer(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public boolean isValid() {
        if (configJson == null || getContext() == null) {
            return false;
        }

        try {
            String appId = configJson.getString("appId");
            String appKey = configJson.getString("appKey");
            // Stays 0 when "state_switch" is missing or not an int, which keeps personalized ads
            // on; only the value 1 turns them off.
            int state = 0;
            try {
                state = configJson.getInt("state_switch");
            } catch (Throwable e) {

            }

            // A missing "appId" or "appKey" makes getString throw JSONException, which the outer
            // catch turns into a false result.
            if (appId != null) {
                final WindAds ads = WindAds.sharedAds();
                ads.setPersonalizedAdvertisingOn(state != 1);
                ads.init(this.getContext(), new WindAdOptions(appId, appKey), new OnInitializationListener() {
                    @Override
                    public void onInitializationSuccess() {
                        ads.start(new OnStartListener() {
                            @Override
                            public void onStartSuccess() {

                            }

                            @Override
                            public void onStartFail(String s) {

                            }
                        });
                    }

                    @Override
                    public void onInitializationFail(String s) {

                    }
                });
                // Returns true as soon as init has been requested, before the asynchronous result,
                // so a later init failure still counts as valid.
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

}
