/*
 * Holds a mutable static string that names the collect view model's class.
 */
package top.calmetra.cycapp.ui.collect;

public abstract class CollectViewModelKeys {
    public static String COLLECT_VM_CLASS = "top.calmetra.cycapp.ui.collect.CollectVM";
}
