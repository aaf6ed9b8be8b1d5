package app.core.ui.util;

/**
 * setStickyImmersive and showTransient are shortcuts to the abstract methods.
 */
public interface SystemBarsController {
    void hide();

    boolean isVisible();

    void restoreBars();

    void restoreDefaults();

    void setBehavior(SystemBarsBehavior systemBarsBehavior);

    default void setStickyImmersive() {
        setBehavior(SystemBarsBehavior.StickyImmersive);
    }

    void show();

    void showTransientBars();

    default void showTransient() {
        showTransientBars();
    }
}
