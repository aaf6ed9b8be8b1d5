package cn.hzjizhun.admin.exception;

/** Stand-in for the Jizhun ad SDK (cn.hzjizhun.admin): an error with its code. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
