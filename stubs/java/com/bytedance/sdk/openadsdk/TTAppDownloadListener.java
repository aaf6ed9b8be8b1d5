package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): progress of an advertised app's download (no ad here downloads). */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
