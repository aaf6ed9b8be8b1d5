/*
 * Keeps process-wide ad configuration in static fields: an error-code table and a default base URL
 * set by the static initializer, plus an app id and three endpoint URLs that configure derives
 * from a caller's app id and base URL. The app id and endpoint getters return null until configure
 * succeeds. After every field is written, configure also starts the ApiManager requests for that
 * app id.
 */
package ad.config2;

import android.text.TextUtils;

import cn.hzjizhun.admin.api.ApiManager;

import java.util.HashMap;

public abstract class ConfigStore {
    public static HashMap errorMessages;
    public static String appId,keenValueUrl,infoConfigUrl,noticeUrl,baseUrl;

    public static String getInfoConfigUrl() {
        return infoConfigUrl;
    }

    public static String getNoticeUrl() {
        return noticeUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * 字段：errorCode
     * 说明：错误码
     * 字段：errorMessage
     * 说明：错误信息
     */
    public static HashMap getErrorMessages(){
        return errorMessages;
    }

    static {
        // Keys are error codes as strings and values are their messages; getErrorMessages hands
        // out this same map.
        errorMessages = new HashMap<String,String>();
        errorMessages.put("10001", "初始化接口失败或者返回为空");
        errorMessages.put("10004", "请求广告时，初始化未完成");
        errorMessages.put("10002", "没有添加 wx appid");
        errorMessages.put("10003", "没有调用初始化方法，或者没有传入 appId");
        errorMessages.put("10005", "");
        errorMessages.put("20001", "用户使用的posid，与 初始化接口返回的配置不匹配");
        errorMessages.put("20002", "图片素材错误，不能正常加载");
        errorMessages.put("20003", "没有匹配到广告渠道");
        baseUrl = "https://ad.adserver.example";
    }

    public static String getAppId(){
        return appId;
    }

    /**
     * 配置初始化信息
     * @param appId
     * @param baseUrl
     */
    public static void configure(String appId ,String baseUrl){
        // A null or empty argument returns early and leaves every field, including earlier values,
        // unchanged.
        if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(baseUrl)) {
            return;
        }
        ConfigStore.appId=appId;

        // Both branches join with exactly one slash, so a base of "h" or "h/" each gives
        // "h/notice/<appId>".
        if (!baseUrl.endsWith("/")) {
            infoConfigUrl = baseUrl +  "/infoConfig/" + appId;
            noticeUrl = baseUrl + "/notice/" + appId;
            if(baseUrl.contains("ad.partner.example")) {
                keenValueUrl = "https://ad.adserver.example/keenValue/" + appId;
            }
            else{
                keenValueUrl = baseUrl + "/keenValue/" + appId;
            }
        } else {
            infoConfigUrl = baseUrl  + "infoConfig/" + appId;
            noticeUrl = baseUrl + "notice/" + appId;
            if(baseUrl.contains("ad.partner.example")){
                keenValueUrl = "https://ad.adserver.example/keenValue/" + appId;
            }else{
                keenValueUrl = baseUrl + "keenValue/" + appId;
            }

        }
        // The base URL is swapped for the default host only after the endpoint URLs are built. The
        // info-config and notice URLs therefore keep the caller's host, while keenValueUrl and
        // baseUrl use the default one.
        if(baseUrl.contains("ad.partner.example")){
            baseUrl = "https://ad.adserver.example";
        }
        ConfigStore.baseUrl=baseUrl;
        ApiManager.requestFile(appId);
        ApiManager.getFInfo(appId);
    }

    public static String getKeenValueUrl() {
        return keenValueUrl;
    }
}
