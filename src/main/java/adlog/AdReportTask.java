/*
 * Sends one ad event to the stats server as an HTTP POST. reportAdEvent gathers the log's
 * identifiers, its current event, and device and app details into a map. It builds a sorted,
 * URL-encoded query from that map, encodes it with DataEncoder, and signs it with an MD5 over
 * event, uuid, time and a fixed suffix. The data and sign pair then runs on the shared platform
 * executor.
 */
package adlog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.torrino.sjmsdk.utils.AppInfoUtil;
import com.torrino.sjmsdk.utils.DataEncoder;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.AdPlatformLoader;
import ad.config.AdConfigManager;
import device.DeviceIdUtil;
import net.rentarex.HttpPostTask;

public class AdReportTask extends HttpPostTask {

    public WeakReference contextRef;

    public AdReportTask(Context context, PostResultCallback callback) {
        // The base URL comes from the ads.server.url system property, with a built-in default, and
        // the event path is appended to it.
        super(callback, System.getProperty("ads.server.url", "http://api.adstats.example") + "/api/staEvent");
        // Held weakly so the task does not keep the context alive.
        contextRef = new WeakReference(context);
    }



    public Context getContext() {
        // Returns null when no reference is held or the context has been collected.
        return contextRef != null ? (Context) contextRef.get() : null;
    }



    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String md5(String src){
        try {
            StringBuffer sb = new StringBuffer();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The UTF-8 bytes are hashed, and %02x yields two lowercase hex characters per byte,
            // giving 32 characters for the 16-byte digest. Returns null if hashing fails.
            messageDigest.update(src.getBytes("UTF-8"));
            byte[] bs = messageDigest.digest();

            for (byte b : bs) {
                sb.append(String.format("%02x", b & 0xFF));
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String buildQuery(Map params, boolean encode,
                                     boolean lower) {
        try {
            // Entries are sorted by key, so the output order does not depend on the map's
            // iteration order.
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());
            Collections.sort(infoIds,  new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return (o1.getKey()).toString().compareTo(o2.getKey());
                }
            });

            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> item : infoIds) {
                // Entries with a null or empty key or value are left out entirely.
                if (!TextUtils.isEmpty(item.getKey())
                        && !TextUtils.isEmpty(item.getValue())) {
                    String key = item.getKey();
                    String val = item.getValue();
                    if (encode) {
                        if (TextUtils.isEmpty(val)) {
                            val = "";
                        } else {
                            // URLEncoder turns a space into '+'. For example, {b="x y", a="1"}
                            // with encode on gives a=1&b=x+y.
                            val = URLEncoder.encode(val, "utf-8");
                        }
                    }
                    if (lower) {
                        stringBuilder.append(key.toLowerCase() + "="
                                + val);
                    } else {
                        stringBuilder.append(key + "=" + val);
                    }
                    stringBuilder.append("&");
                }
            }
            String tempParams = stringBuilder.toString();
            if (!tempParams.isEmpty()) {
                // Drops the trailing '&'.
                tempParams = tempParams.substring(0, tempParams.length() - 1);
            }
            return tempParams;
        } catch (Exception e) {
            e.toString();
        }
        // Null is returned if any step above throws.
        return null;
    }

    //请求服务器
    public final void reportAdEvent(final AdLog log) {

        Map  params = new HashMap();
        params.put("sjmadId", log.adId);
        params.put("adType", log.adType);
        params.put("sjmPm", log.placement);
        params.put("sjmPmId",log.placementId);
        params.put("sjmAppid", AdConfigManager.getInstance().appId);
        // eventObj must be set through addEvent or addEventWithMessage first. A null eventObj
        // throws here, outside any try.
        params.put("adEvent", log.eventObj.event);
        params.put("message", log.eventObj.message);
        // tradeId and timeStamp both carry the event's creation time, not log.tradeId.
        params.put("tradeId", "" + log.eventObj.time);
        params.put("timeStamp", "" + log.eventObj.time);

        params.put("sjmSdkver", "2.4.18");

        if (!TextUtils.isEmpty(log.userId)) {
            params.put("userId", log.userId);
        }

        try {
            // An exception in this block stops the remaining puts but keeps those already made,
            // and the report is still sent. If the context has been collected, getPackageName
            // throws at the latest.
            params.put("oaid", DeviceIdUtil.getOaid(getContext()));
            params.put("uuid", DeviceIdUtil.getUuid(getContext()));
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("systemVer", Build.VERSION.RELEASE);
            params.put("packageName", getContext().getPackageName());
            params.put("versionName", AppInfoUtil.getVersionName(getContext()));
            params.put("versionCode", AppInfoUtil.getVersionCode(getContext()));
            params.put("price",""+log.getPrice());

        } catch (Exception e) { }

        try {
            String json = DataEncoder.encode(buildQuery(params,true, false));
            // The parts are joined with no separators. For example, event show at time 1000 hashes
            // show + uuid + 1000 + suffix.
            String sign = md5(log.eventObj.event + DeviceIdUtil.getUuid(getContext()) + log.eventObj.time + "SIGN_SALT_PLACEHOLDER");

            //noinspection unchecked
            Map<String, String> reqParams = new HashMap();
            reqParams.put("data", json);
            reqParams.put("sign", sign);

            // The request map is the task's only parameter. Exceptions while encoding, signing or
            // submitting are swallowed, and in that case nothing is sent.
            this.executeOnExecutor(AdPlatformLoader.getExecutor(), (Object[]) new Map[]{reqParams});

        } catch (Exception e) { }
    }

}
