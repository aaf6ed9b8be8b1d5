/*
 * Holds the same SearchVM class name string in a separate, reassignable static.
 */
package top.calmetra.cycapp.ui.search;

public abstract class SearchVmNameHolderAlt {
    public static String vmClassName = "top.calmetra.cycapp.ui.search.SearchVM";
}
