/*
 * Builds one shared ComponentTokens instance when this class is first initialized.
 */
package cyc.core.ui;

public abstract class ComponentTokenHolder {
    public static final ComponentTokens componentTokens;

    static {
        componentTokens = new ComponentTokens();
    }
}
