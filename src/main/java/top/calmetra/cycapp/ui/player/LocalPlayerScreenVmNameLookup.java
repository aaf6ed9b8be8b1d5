/*
 * Holds the same LocalPlayerScreenVM class name as LocalPlayerScreenVmNameHolder, in a static
 * field.
 */
package top.calmetra.cycapp.ui.player;

public abstract class LocalPlayerScreenVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.player.LocalPlayerScreenVM";
}
