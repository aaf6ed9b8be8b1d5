/*
 * Holds the same ProfileVM class name string as ProfileVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.profile;

public abstract class ProfileVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.profile.ProfileVM";
}
