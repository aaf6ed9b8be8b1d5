package cyc.core.ui;

public abstract class ShapeTokensHolder {
    /**
     * One shared instance, created at class load.
     */
    public static final ShapeTokens shapeTokens;

    static {
        shapeTokens = new ShapeTokens();
    }
}
