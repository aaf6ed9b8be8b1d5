/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.rank;

public abstract class RankFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
