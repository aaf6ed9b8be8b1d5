package ad.common;

/**
 * An ad error: the network's or the layer's code and its message. The layer's classes take it
 * under many short package names; this is the one class they all mean.
 */
public class AdError2 {
    private final int code;
    private final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
