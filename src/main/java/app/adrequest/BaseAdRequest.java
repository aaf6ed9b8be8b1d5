/*
 * Builds an ad request for one activity and reports either a list of ads or a failure to the
 * subclass. request() first checks that the SDK is initialized. When mode is 0 it posts a form map
 * through AdHttpRequest; otherwise it reads device identifiers and, on a new thread, posts the
 * JSON from buildRequestBody through IndexApi2. Both senders get this object as their callback, so
 * replies arrive at onResponse or onError, and each of those ends in one onAdsLoaded or
 * onAdsFailed call.
 */
package app.adrequest;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.config.AppContext;
import app.errors.AdErrors;
import app.init.SdkInitializer;
import app.net.AdHttpRequest;
import app.net.IndexApi2;
import app.util.AppInfoUtils;
import app.util.DeviceInfoUtils;
import app.util.DisplayUtils;
import app.util.LocationUtils;
import app.util.NetworkUtils;

import com.torrino.sjmdsp.adCore.model.AdBeanParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import pairs.IndexedText;

import org.json.JSONObject;

import sjm.xuitls.ex.HttpException;

/**
 * 广告请求基类
 */
public abstract class BaseAdRequest implements AdHttpRequest.Callback {

    /**
     * Held weakly so a pending request does not keep the activity alive; it is read only through
     * getActivity, which may then return null.
     */
    public WeakReference activityRef;//请求广告的activity
    public String adId;//广告id
    public String sjmadId = "";
    public String adType = "";//广告类型
    public long requestStartTime;//广告请求开始时间
    public String userAgent;//浏览器useragent

    /**
     * request() fills these identifiers only in JSON mode, and they are copied into the device
     * object of the JSON body; in form mode they stay empty.
     */
    public String imei = "";
    public String oaid = "";
    public String imsi = "";
    /**
     * Written on the worker thread just before the JSON body is built; when it is empty,
     * buildRequestBody falls back to NetworkUtils.getIpAddress.
     */
    public String ipAddress = "";
    public int mode = 0;//请求方式，0 为表单请求，其他为 JSON 请求
    public String requestId;

    /** 构造函数
     * @param activity 请求广告的activity
     * @param sjmadId sjm广告id
     * @param adId 广告id
     */
    public BaseAdRequest(Activity activity, String sjmadId, String adId) {
        this.activityRef = new WeakReference(activity);
        this.adId = adId;
        // A null sjmadId keeps the empty default, so the sjmad_id form entry is never null.
        if (sjmadId != null) {
            this.sjmadId = sjmadId;
        }
        // Creating a WebView needs a live activity on the UI thread, so the constructor must be
        // called there; the agent string later goes to AdBeanParser and to the JSON device object.
        userAgent = new WebView(getActivity()).getSettings().getUserAgentString();
    }

    /**
     * 子类必须重写此方法
     */
    public abstract void onAdsLoaded(List listAdBeans);

    /**
     * 子类必须重写此方法
     */
    public abstract void onAdsFailed(IndexedText code);


    public Activity getActivity() {
        // Returns null when activityRef is null or the activity has been collected; an exception
        // this causes inside buildRequestBody is caught there.
        if (activityRef != null) {
            return (Activity) activityRef.get();
        }
        return null;
    }

    /**
     * 发起广告请求
     * @param params 附加参数，只使用第一个
     */
    public void request(HashMap... params) {
        if (SdkInitializer.getInstance().initialized == false) {
            onAdsFailed(AdErrors.NOT_INITIALIZED);
            return;
        }
        HashMap param = new HashMap();
        param.put("sjmad_id", sjmadId);
        param.put("", adId);
        param.put("ad_type", adType);
        param.put("", AppContext.platform);
        // Only the first extra map is merged, after the fixed keys, so its entries can replace
        // them; any further maps are ignored.
        if (params.length > 0) {
            param.putAll(params[0]);
        }
        if (!TextUtils.isEmpty(AppContext.token)) {
            param.put("token", AppContext.token);
        }
        requestStartTime = System.currentTimeMillis();
        if (getMode() == 0) {
            AdHttpRequest httpRequest = new AdHttpRequest(this);
            httpRequest.setMethod(2).request(String.format("", adType), param);
        } else {
            this.imei = DeviceInfoUtils.getImei(getActivity());
            oaid = DeviceInfoUtils.getOaid(getActivity());
            imsi = DeviceInfoUtils.getImsi(getActivity());
            // Example: an empty imei with a non-empty oaid still sends; if both are empty the
            // request fails with NO_DEVICE_ID and no thread is started.
            if (!TextUtils.isEmpty(imei) || !TextUtils.isEmpty(oaid)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The IP fetch and the post both run off the calling thread, and ipAddress
                        // is assigned first so the body built by requestBodyOf includes it.
                        ipAddress = NetworkUtils.fetchIpAddress();
                        IndexApi2 indexApi2 = new IndexApi2(BaseAdRequest.this);
                        indexApi2.setMethod(2).requestJson("", BaseAdRequest.requestBodyOf(BaseAdRequest.this));
                    }
                }).start();
            } else {
                onAdsFailed(AdErrors.NO_DEVICE_ID);
            }
        }
    }

    /**
     * 请求结果回调
     * @param statusCode 状态码
     * @param url 出错时与状态码一起交给错误对象
     * @param jsonResult 广告数据
     * @param from 来源
     */
    @Override
    public void onResponse(int statusCode, String url, org.json.JSONObject jsonResult, String from) {
        // A status of 200 or 0 counts as success, and the reply is parsed with the current mode; a
        // null or empty list becomes NO_AD. Any other status fails with an IndexedText made from
        // the status and url.
        if (statusCode == 200 || statusCode == 0) {
            List listAdBean = AdBeanParser.parse(this, jsonResult, adId, adType, getMode(), userAgent);
            if (listAdBean != null && listAdBean.size() > 0) {
                onAdsLoaded(listAdBean);
            } else {
                onAdsFailed(AdErrors.NO_AD);
            }
        } else {
            onAdsFailed(IndexedText.of(statusCode, url));
        }
    }

    @Override
    public void onError(HttpException e, String from) {
        // Every transport error maps to NETWORK_ERROR; neither the exception nor from is passed
        // on.
        onAdsFailed(AdErrors.NETWORK_ERROR);
    }

    /**
     * 设置请求方式
     * @param mode 0 为表单请求，其他为 JSON 请求
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 获取请求方式
     */
    public int getMode() {
        return mode;
    }

    public static JSONObject requestBodyOf(BaseAdRequest request) {
        return request.buildRequestBody();
    }

    /**
     * Fills media, app, device and network in that order; an exception stops the filling, and the
     * object is returned with only the sections already put.
     */
    public final JSONObject buildRequestBody() {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("apiv", "7.0");
            requestBody.put("time", "1500");
            requestBody.put("type", "0");
            JSONObject media = new JSONObject();
            media.put("", AppContext.mediaId);
            media.put("adid", adId);
            // adType is matched case-sensitively: Splash, Interstitial, Banner and RewardVideo
            // each get their own code, and any other value takes the last branch.
            if (adType.equals("Splash")) {
                media.put("", "3");
            } else if (adType.equals("Interstitial")) {
                media.put("", "2");
            } else if (adType.equals("Banner")) {
                media.put("", "1");
            } else if (adType.equals("RewardVideo")) {
                media.put("", "6");
            } else {
                media.put("", "7");
            }
            media.put("width", (int)DisplayUtils.getScreenWidth(getActivity()));
            // Only Splash sends the full screen height as an int; every other type sends the fixed
            // string 240. Width is always the screen width cast to int.
            if (adType.equals("Splash")) {
                media.put("height", (int)DisplayUtils.getScreenHeight(getActivity()));
            } else {
                media.put("height", "240");
            }
            requestBody.put("media", media);
            JSONObject app = new JSONObject();
            app.put("bundle", AppInfoUtils.getPackageName(getActivity()));//包名
            app.put("app_name",AppInfoUtils.getAppName(getActivity()));//app名称
            app.put("app_version", AppInfoUtils.getAppVersion(getActivity()));//app版本号
            app.put("", "1");
            requestBody.put("app", app);
            JSONObject device = new JSONObject();
            device.put("imei", imei);
            device.put("idfa", "");
            device.put("", "");
            device.put("", DeviceInfoUtils.getDeviceId(getActivity()));
            device.put("oaid", oaid);
            device.put("imsi", imsi);
            device.put("mac", NetworkUtils.getMacAddress(getActivity()));//MAC地址
            device.put("model", Build.MODEL);
            device.put("brand", Build.BRAND);
            device.put("vendor", Build.DEVICE);
            device.put("", "android");
            device.put("", Build.VERSION.RELEASE);
            device.put("", DisplayUtils.getWidthPixels(getActivity()));
            device.put("", DisplayUtils.getHeightPixels(getActivity()));
            device.put("", userAgent);
            device.put("dpi", "480");
            device.put("", getActivity().getResources().getDisplayMetrics().density);//屏幕密度
            device.put("lon", LocationUtils.getLongitude(getActivity()));
            device.put("lat", LocationUtils.getLatitude(getActivity()));
            device.put("boot_mark", "");//开机时间
            device.put("update_mark", "");//最近更新时间
            device.put("appstore_ver", DeviceInfoUtils.getAppStoreVersion(getActivity()));//应用市场版本号
            device.put("hmscore", DeviceInfoUtils.getHmsCoreVersion(getActivity()));//hms版本号
            requestBody.put("device", device);
            JSONObject network = new JSONObject();
            network.put("connect_type", NetworkUtils.getConnectType(getActivity()));//网络类型
            // Prefers the address fetched on the worker thread; an empty one falls back to the
            // address read locally.
            if (TextUtils.isEmpty(ipAddress)) {
                network.put("", NetworkUtils.getIpAddress(getActivity()));
            } else {
                network.put("", ipAddress);
            }
            requestBody.put("network", network);
        } catch (Exception e) {
            e.toString();
        }
        requestBody.toString();
        return requestBody;
    }
}
