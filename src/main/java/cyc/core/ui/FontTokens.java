/*
 * Creates one shared FontWeights instance when this class is first initialized.
 */
package cyc.core.ui;

public abstract class FontTokens {
    public static final FontWeights fontWeights;

    static {
        fontWeights = new FontWeights();
    }
}
