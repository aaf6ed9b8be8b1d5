/*
 * Shared instance whose updateDiskCacheKey writes nothing, leaving any MessageDigest it receives
 * unchanged.
 */
package image.transform;

import c2.b_2;

import java.security.MessageDigest;

public final class NoTransformDigest implements b_2 {
    public static final NoTransformDigest INSTANCE = new NoTransformDigest();

    public static NoTransformDigest getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
