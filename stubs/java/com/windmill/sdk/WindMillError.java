package com.windmill.sdk;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): an error of a load or a show. */
public class WindMillError {
    public static final WindMillError ERROR_NO_AD = new WindMillError(200000, "no ad for this placement");
    public static final WindMillError ERROR_NOT_READY = new WindMillError(600100, "ad not ready");
    public static final WindMillError ERROR_NOT_STARTED = new WindMillError(600900, "sdk not started");

    private final int code;
    private final String message;

    public WindMillError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return code + ":" + message; }
}
