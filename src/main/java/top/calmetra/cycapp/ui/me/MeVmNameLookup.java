/*
 * Holds the same MeVM class name string as MeVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.me;

public abstract class MeVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.me.MeVM";
}
