/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.profile;

public abstract class ProfileFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
