/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.login;

public abstract class LoginFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
