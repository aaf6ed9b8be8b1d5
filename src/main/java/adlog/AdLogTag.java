package adlog;

/**
 * The log tag of the SDK's network initializers (its simple name).
 */
public final class AdLogTag {
    private AdLogTag() {
    }
}
