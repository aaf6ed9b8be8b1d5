/*
 * Adds a timer and a storage policy to the four ConfigSource policies.
 */
package app.registry;

import g2.Timer;

public interface ConfigProvider extends ConfigSource {
    Timer getTimer();

    o2.StoragePolicy getStoragePolicy();
}
