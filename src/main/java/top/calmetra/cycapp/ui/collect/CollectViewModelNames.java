/*
 * Holds a second mutable static string with that same class name.
 */
package top.calmetra.cycapp.ui.collect;

public abstract class CollectViewModelNames {
    public static String COLLECT_VM_NAME = "top.calmetra.cycapp.ui.collect.CollectVM";

}
