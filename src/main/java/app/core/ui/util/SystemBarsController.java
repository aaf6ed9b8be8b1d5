package app.core.ui.util;

/**
 * setStickyImmersive and showTransient are shortcuts to the abstract methods.
 */
public interface SystemBarsController extends BarsVisibility {
    void hide();

    boolean isVisible();

    default void restoreBars() {
        show();
    }

    void restoreDefaults();

    void setBehavior(SystemBarsBehavior systemBarsBehavior);

    default void setStickyImmersive() {
        setBehavior(SystemBarsBehavior.StickyImmersive);
    }

    void show();

    default void showTransientBars() {
        show();
    }

    /** Light status bars: dark status bar icons. */
    void showOnlyStatusBar();

    /** Back to the default (light) status bar icons. */
    void restoreToDefaultStates();

    /** Light navigation bars: dark navigation bar icons. */
    void hideOnlyNavigationBar();

    /** Back to the default (light) navigation bar icons. */
    void restoreNavigationBarDefaultState();

    default void showTransient() {
        showTransientBars();
    }
}
