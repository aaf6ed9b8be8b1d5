package com.qq.e.comm.compliance;

/**
 * Stand-in for Tencent's GDT ad SDK (com.qq.e): asks the user before an app ad's download (the
 * network's placeholder ads are no app ads, so it is never asked).
 */
public interface DownloadConfirmListener {
}
