/*
 * Holds a mutable static string that names the discover view model's class.
 */
package top.calmetra.cycapp.ui.discover;

public abstract class DiscoverViewModelKeys {
    public static String DISCOVER_VM_CLASS = "top.calmetra.cycapp.ui.discover.DiscoverVM";
}
