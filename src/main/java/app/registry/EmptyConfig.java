/*
 * A ConfigSource whose four policy getters all return null. ConfigRegistry.find hands out its
 * single shared instance when no pair is registered, so callers must expect null policies.
 */
package app.registry;

public class EmptyConfig implements ConfigSource {
    public static final ConfigSource INSTANCE = new EmptyConfig();

    public static ConfigSource getInstance() {
        return INSTANCE;
    }

    @Override
    public c2.RatePolicy getRatePolicy() {
        return null;
    }

    @Override
    public c2.CachePolicy getCachePolicy() {
        return null;
    }

    @Override
    public c2.ConfigPolicy getNetworkPolicy() {
        return null;
    }

    @Override
    public c2.ConfigPolicy getSessionPolicy() {
        return null;
    }
}
