package ads.express;

/**
 * Whether the CSJ SDK has been started (set by its initializer, read before each load).
 */
public final class SdkState {
    public static boolean initialized;

    private SdkState() {
    }
}
