/*
 * Holds the same WeeklyVM class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.weekly;

public abstract class WeeklyVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.weekly.WeeklyVM";
}
