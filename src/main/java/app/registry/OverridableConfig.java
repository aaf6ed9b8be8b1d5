/*
 * Layers per-field overrides over another ConfigProvider. Each policy getter returns its own field
 * when it is non-null and otherwise asks fallback, so null means not overridden. fallback must
 * therefore be non-null whenever any field is unset. The timer cannot be overridden and always
 * comes from fallback.
 */
package app.registry;

import g2.Timer;

public class OverridableConfig implements ConfigProvider, Cloneable {
    public final ConfigProvider fallback;
    public c2.RatePolicy ratePolicy;
    public o2.StoragePolicy storagePolicy;
    public c2.CachePolicy cachePolicy;
    public c2.ConfigPolicy networkPolicy;
    public c2.ConfigPolicy sessionPolicy;

    public OverridableConfig(ConfigProvider fallback) {
        this.fallback = fallback;
    }

    @Override
    public c2.RatePolicy getRatePolicy() {
        c2.RatePolicy rateLimitPolicy = this.ratePolicy;
        return rateLimitPolicy != null ? rateLimitPolicy : this.fallback.getRatePolicy();
    }

    @Override
    public Timer getTimer() {
        return this.fallback.getTimer();
    }

    @Override
    public o2.StoragePolicy getStoragePolicy() {
        o2.StoragePolicy policy = this.storagePolicy;
        return policy != null ? policy : this.fallback.getStoragePolicy();
    }

    @Override
    public c2.CachePolicy getCachePolicy() {
        c2.CachePolicy policy = this.cachePolicy;
        return policy != null ? policy : this.fallback.getCachePolicy();
    }

    @Override
    public c2.ConfigPolicy getNetworkPolicy() {
        c2.ConfigPolicy policy = this.networkPolicy;
        return policy != null ? policy : this.fallback.getNetworkPolicy();
    }

    @Override
    public c2.ConfigPolicy getSessionPolicy() {
        c2.ConfigPolicy policy = this.sessionPolicy;
        return policy != null ? policy : this.fallback.getSessionPolicy();
    }

    /**
     * Object.clone makes a shallow copy. The copy shares fallback and the policy objects, but
     * setting a field on one copy leaves the other unchanged. The catch cannot fire, because the
     * class implements Cloneable.
     */
    @Override
    public OverridableConfig clone() {
        try {
            return (OverridableConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Passing null removes the override, so getNetworkPolicy falls back again.
     */
    public void setNetworkPolicy(c2.ConfigPolicy policy) {
        this.networkPolicy = policy;
    }

    public void setRatePolicy(c2.RatePolicy rateLimitPolicy) {
        this.ratePolicy = rateLimitPolicy;
    }
}
