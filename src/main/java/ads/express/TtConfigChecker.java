/*
 * Scans the platform list from AdConfigManager for entries whose platform is TT and whose JSON
 * text mentions both pkg and appKey, and reads those two values. A null list returns at once, and
 * an error in one entry is caught so the scan moves on to the next.
 */
package ads.express;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.config.AdConfigManager;

public abstract class TtConfigChecker {

    public static void checkTtConfig(Context context,String appId,String bannerId)
    {
        JSONArray platforms = AdConfigManager.getInstance().getPlatforms();
        if(platforms==null)
            return;
        for(int i=0;i<platforms.length();i++)
        {
            try {
                JSONObject jsonObject = platforms.getJSONObject(i);
                if("TT".equals(jsonObject.getString("platform")))
                {
                    if(jsonObject.toString().contains("pkg")&&jsonObject.toString().contains("appKey"))
                    {
                        final String pkg = jsonObject.getString("pkg");
                        jsonObject.getString("appKey");
                        TextUtils.isEmpty(pkg);
                    }
                }
            }catch (Throwable e)
            {

            }
        }
    }
}
