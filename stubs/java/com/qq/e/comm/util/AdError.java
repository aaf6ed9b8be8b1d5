package com.qq.e.comm.util;

/** Stand-in for Tencent's GDT ad SDK (com.qq.e): an error of a load or of a shown ad. */
public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() { return code; }

    public String getErrorMsg() { return msg; }
}
