/*
 * Holds the same CastVM class name string as CastVmNameHolder, in a public static field.
 */
package top.calmetra.cycapp.ui.player;

public abstract class CastVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.player.CastVM";
}
