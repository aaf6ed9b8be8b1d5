/*
 * Declares a feature check whose isFeatureEnabled method always returns true.
 */
package top.calmetra.cycapp.ui.email;

public abstract class EmailFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
