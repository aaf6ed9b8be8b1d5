/*
 * isEnabled returns true unconditionally; no state or input can turn it off.
 */
package top.calmetra.cycapp.ui.retrieve_password;

public abstract class RetrievePasswordFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
