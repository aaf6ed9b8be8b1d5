/*
 * Ad configuration built from a context and a JSON object; its isValid returns false whether or
 * not configJson is set.
 */
package ad.fragment;

import android.content.Context;

import org.json.JSONObject;

import ad.adapter.AdConfigBase;

public class JsonAdView extends AdConfigBase {

    public JsonAdView(Context context, JSONObject configJson) {
        super(context, configJson);
    }

    @Override
    public boolean isValid() {
        if(configJson!=null){
            getContext();
        }


        return false;
    }
}
