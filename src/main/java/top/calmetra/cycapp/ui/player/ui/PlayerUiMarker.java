/*
 * Declares an empty abstract class with no fields or methods.
 */
package top.calmetra.cycapp.ui.player.ui;

public abstract class PlayerUiMarker {
}
