/*
 * Gives page JavaScript app-level actions: checking whether a package is installed, launching an
 * app by package, activity or URI scheme, and starting an APK download once storage write
 * permission is held. Permission requests need the base context to be an Activity.
 */
package app.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.sdk.ApkDownloader;

public class AppJsBridge extends JsBridgeBase {

    public AppJsBridge() {
        callbackName = "SjmJSAppSdkCallBack";
    }

    /**
     * If the permission is not granted, this asks the user with request code 1 and returns false
     * at once. The grant arrives later, so the caller's action is skipped this time and must be
     * retried.
     */
    public final boolean hasStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void downloadApk(String url, String appName){
        if(hasStoragePermission())ApkDownloader.download(context);
    }

    public final boolean isAppInstalled(String packageName){
        PackageInfo installed = null;
        try {
            // An unknown package throws NameNotFoundException, which is caught here. installed
            // stays null and the result is false.
            installed = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed != null;
    }

    @JavascriptInterface
    public boolean hasInstallApk(String packageName){
        return isAppInstalled(packageName);
    }

    @JavascriptInterface
    public void wakeAppByPkgName(String packageName, String activityName){
        if(isAppInstalled(packageName)){
            // An explicit activity is used only when a name is given and the target is another
            // app. For this app's own package the launcher intent is used even if activityName is
            // set.
            if(activityName!=null&&!activityName.equals("")&&!packageName.equals(context.getPackageName())){
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(packageName, activityName));
                intent.putExtra("","");
                context.startActivity(intent);
            } else {
                Intent intent =  context.getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null for a package with no launcher activity;
                // in that case nothing starts.
                if(intent != null)context.startActivity(intent);
            }
        }
    }

    @JavascriptInterface
    public void wakeAppBySchema(String scheme){
        if(scheme == null || scheme.equals("")) return;
        Intent intent = new Intent();
        intent.setData(Uri.parse(scheme));
        // NEW_TASK lets the intent start even when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
