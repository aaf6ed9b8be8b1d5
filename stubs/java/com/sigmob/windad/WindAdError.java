package com.sigmob.windad;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): an error of a load or a show. */
public class WindAdError {
    public static final WindAdError ERROR_NO_AD = new WindAdError(200000, "no ad for this placement");
    public static final WindAdError ERROR_NOT_READY = new WindAdError(600100, "ad not ready");
    public static final WindAdError ERROR_NOT_STARTED = new WindAdError(600900, "sdk not started");

    private final int code;
    private final String message;

    public WindAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() { return code; }

    public String getMessage() { return message; }
}
