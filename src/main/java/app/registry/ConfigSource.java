/*
 * Supplies cache, network, rate and session policies to callers.
 */
package app.registry;

public interface ConfigSource {
    c2.CachePolicy getCachePolicy();

    c2.ConfigPolicy getNetworkPolicy();

    c2.RatePolicy getRatePolicy();

    c2.ConfigPolicy getSessionPolicy();
}
