package com.torrino.sjmsdk.adSdk.tgdt.confirm;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/** Stand-in for the SJM SDK's (com.torrino.sjmsdk) download confirmation of GDT app ads. */
public class DownloadConfirmHelper {
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
    };
}
