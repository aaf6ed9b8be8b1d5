/*
 * Maps a pair of classes to the ConfigSource registered for it. For an unknown pair, find returns
 * EmptyConfig's shared instance rather than null.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

import v2.ClassPairKey;

public class ConfigRegistry {
    // Shared lookup key, refilled under its own lock for every query.
    public static final ClassPairKey LOCK = new ClassPairKey();
    public final Map<ClassPairKey, ConfigSource> entries = new HashMap();

    public ConfigSource find(Class<?> service, Class<?> data) {
        ConfigSource config;
        ClassPairKey lock = LOCK;
        // Every caller refills this one key object, so set and get must both happen inside the
        // lock. Lookups by it match stored keys through ClassPairKey's equals and hashCode.
        synchronized (lock) {
            lock.set(service, data);
            config = this.entries.get(lock);
        }
        return config != null ? config : EmptyConfig.getInstance();
    }

    public void register(Class<?> service, Class<?> data, ConfigSource config) {
        // A fresh key is stored each time, so the shared LOCK key never enters the map.
        // Registering the same pair again replaces its config.
        this.entries.put(new ClassPairKey(service, data), config);
    }
}
