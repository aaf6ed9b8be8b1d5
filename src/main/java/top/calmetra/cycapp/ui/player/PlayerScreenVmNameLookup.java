/*
 * Holds the same PlayerScreenVM class name string as PlayerScreenVmNameHolder, in a public static
 * field.
 */
package top.calmetra.cycapp.ui.player;

public abstract class PlayerScreenVmNameLookup {
    public static String vmClassName = "top.calmetra.cycapp.ui.player.PlayerScreenVM";
}
