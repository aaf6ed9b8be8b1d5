/*
 * Holds the fully qualified HistoryVM class name in a mutable public static field.
 */
package top.calmetra.cycapp.ui.history;

public abstract class HistoryVmNameHolder {
    public static String vmClassName = "top.calmetra.cycapp.ui.history.HistoryVM";
}
