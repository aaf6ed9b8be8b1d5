/*
 * Starts SDK setup. init stores its arguments, passes the context to x.Ext.init, records the app
 * id on SjmSdkManager and then runs ConfigFetchTask. That task reads a package-name string off the
 * main thread and hands it back through onInfo. onInfo runs SdkSetup only when that string is
 * non-null and not in the whitelist, so init must come first to supply context and appId.
 */
package app.sdk;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import app.setup.SdkSetup;

import com.torrino.sjmsdk.SjmSdk;
import com.torrino.sjmsdk.SjmSdkManager;

import java.util.Arrays;

import sjm.xuitls.x;

public class SjmSdkInitializer implements InfoCallback {

    public String appId;
    public Context context;
    public String pendingPackageName;
    public SjmSdk.SjmSdkInitListener initListener;
    public String[] whitelist;

    public SjmSdkInitializer() {
    }

    public static SjmSdkInitializer instance;

    public static SjmSdkInitializer getInstance() {
        if (instance == null) {
            instance = new SjmSdkInitializer();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context, String appId, String[] apps, SjmSdk.SjmSdkInitListener initListener) {
        this.context = context;
        this.appId = appId;
        this.whitelist = apps;
        this.initListener = initListener;
        // The cast requires the context to be an Application; passing an Activity throws
        // ClassCastException.
        x.Ext.init((Application) context);
        x.Ext.setDebug(true);
        SjmSdkManager.instance().appID = appId;
        new ConfigFetchTask(this, context).execute();
    }

    /**
     * 加载状态回调
     */
    @Override
    public void onInfo(String packageName) {
        pendingPackageName = packageName;
        if (pendingPackageName != null) {
            packageName = context.getPackageName();
            boolean flag = false;
            // Example: with whitelist {"a.b"}, a result of "a.b" skips setup and any other name
            // runs it; a null or empty whitelist runs setup for every non-null result.
            if (whitelist != null && whitelist.length > 0) {
                flag = Arrays.asList(whitelist).contains(pendingPackageName);
            }
            if (!flag) {
                SdkSetup.getInstance().init(context, appId, initListener);
            }
        }
    }

    /**
     * 异步获取信息
     */
    public class ConfigFetchTask extends AsyncTask<Void, Integer, String> {

        public InfoCallback callback;
        public Context context;

        public ConfigFetchTask(InfoCallback callback, Context context) {
            this.callback = callback;
            this.context = context;
        }

        /**
         * Called from doInBackground, so AppInfoUtil.getInfo runs on a background thread.
         */
        public String fetch(Void... params) {
            return AppInfoUtil.getInfo(context);
        }

        /**
         * Reached from onPostExecute, so onInfo runs on the main thread after the fetch completes.
         */
        public void deliver(String value) {
            callback.onInfo(value);
            super.onPostExecute(value);
        }

        @Override
        public String doInBackground(Void... params) {
            return fetch(params);
        }

        @Override
        public void onPostExecute(String value) {
            deliver(value);
        }
    }
}
