package app.core.ui.util;

public final class NoOpBarsVisibility implements BarsVisibility {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final NoOpBarsVisibility INSTANCE = new NoOpBarsVisibility();
    public static final boolean defaultVisible = false;
    public static final boolean supported = true;

    @Override
    public void hide() {
    }

    @Override
    public boolean isVisible() {
        // The constant is false, so callers always see hidden bars.
        return defaultVisible;
    }

    @Override
    public void show() {
    }
}
