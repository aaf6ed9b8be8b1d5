package cn.hzjizhun.admin.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ad.config2.ConfigStore;
import cn.hzjizhun.admin.api.bean.BaseBean;
import cn.hzjizhun.admin.api.bean.InitConfigBean;

/**
 * Stand-in for the Jizhun ad SDK (cn.hzjizhun.admin): its requests to the ad service at the URLs
 * ConfigStore built, each on its own thread; what they answer is kept here.
 */
public class ApiManager {
    public static volatile InitConfigBean initConfig;
    public static volatile String notice;

    /** Asks the service for the app's init config. */
    public static void requestFile(String appId) {
        String url = ConfigStore.getInfoConfigUrl();
        new Thread(() -> {
            try {
                BaseBean bean = BaseBean.toBean(get(url));
                if (bean.isOk()) initConfig = bean.getInitConfig();
            } catch (Exception ignored) {
            }
        }).start();
    }

    /** Asks the service for the app's notice. */
    public static void getFInfo(String appId) {
        String url = ConfigStore.getNoticeUrl();
        new Thread(() -> {
            try {
                notice = get(url);
            } catch (Exception ignored) {
            }
        }).start();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
