/*
 * Declares a feature check whose isFeatureEnabled method always returns true, with no conditions.
 */
package top.calmetra.cycapp.ui.notice;

public abstract class NoticeFeatureCheck {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
