/*
 * Holds the same HomeViewModel class name string as HomeVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.home;

public abstract class HomeVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.home.HomeViewModel";
}
