/*
 * Public, non-final static holding the fully qualified SearchVM class name, so any code can
 * reassign it.
 */
package top.calmetra.cycapp.ui.search;

public abstract class SearchVmNameHolder {
    public static String vmClassName = "top.calmetra.cycapp.ui.search.SearchVM";
}
