/*
 * Contract for hiding, showing and checking the visibility of bars.
 */
package app.core.ui.util;

public interface BarsVisibility {
    void hide();

    boolean isVisible();

    void show();
}
