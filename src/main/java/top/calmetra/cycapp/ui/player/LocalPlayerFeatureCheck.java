/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.player;

public abstract class LocalPlayerFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
