/*
 * Holds the fully qualified MeVM class name in a mutable public static field.
 */
package top.calmetra.cycapp.ui.me;

public abstract class MeVmNameHolder {
    public static String vmClassName = "top.calmetra.cycapp.ui.me.MeVM";
}
