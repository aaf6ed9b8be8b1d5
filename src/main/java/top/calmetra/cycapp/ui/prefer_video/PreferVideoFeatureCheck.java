/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.prefer_video;

public abstract class PreferVideoFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
