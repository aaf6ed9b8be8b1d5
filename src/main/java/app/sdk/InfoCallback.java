package app.sdk;

/**
 * Receives the app info that AppInfoUtil.getInfo read.
 */
public interface InfoCallback {
    void onInfo(String packageName);
}
