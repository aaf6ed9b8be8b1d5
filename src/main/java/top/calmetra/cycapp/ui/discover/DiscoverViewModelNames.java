/*
 * Holds a second mutable static string with the same discover class name.
 */
package top.calmetra.cycapp.ui.discover;

public abstract class DiscoverViewModelNames {
    public static String DISCOVER_VM_NAME = "top.calmetra.cycapp.ui.discover.DiscoverVM";

}
