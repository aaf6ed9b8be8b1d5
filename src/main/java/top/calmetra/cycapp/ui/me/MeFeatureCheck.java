/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.me;

public abstract class MeFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
