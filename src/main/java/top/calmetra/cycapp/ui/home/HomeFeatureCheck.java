/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.home;

public abstract class HomeFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
