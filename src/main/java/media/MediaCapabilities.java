/*
 * Static factory returning a new, unconfigured ApplicationMediaCapabilities builder for callers to
 * fill in and build.
 */
package media;

import android.media.ApplicationMediaCapabilities;

public abstract class MediaCapabilities {

    public static ApplicationMediaCapabilities.Builder newBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }
}
