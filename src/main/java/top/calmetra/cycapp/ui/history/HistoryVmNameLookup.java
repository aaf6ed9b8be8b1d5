/*
 * Holds the same HistoryVM class name string as HistoryVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.history;

public abstract class HistoryVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.history.HistoryVM";
}
