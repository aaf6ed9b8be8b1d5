package cyc.core.network;

public interface ResponseCode {
    /**
     * Returns a plain int, and no range is enforced at this level.
     */
    int getCode();
}
