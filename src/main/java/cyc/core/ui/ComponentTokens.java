/*
 * Groups four token sets: primary, secondary, tertiary and disabled. The constructor creates each
 * set once, and each is exposed both as a public final field and through a getter. Only
 * DisabledTokens carries data, a static defaultAlpha fixed at 0.
 */
package cyc.core.ui;

public final class ComponentTokens {
    public final PrimaryTokens primary;
    public final TertiaryTokens tertiary;
    public final SecondaryTokens secondary;
    public final DisabledTokens disabled;

    public ComponentTokens() {
        this.primary = new PrimaryTokens();
        this.secondary = new SecondaryTokens();
        this.tertiary = new TertiaryTokens();
        this.disabled = new DisabledTokens();
    }

    public final PrimaryTokens getPrimary() {
        return primary;
    }

    public final TertiaryTokens getTertiary() {
        return tertiary;
    }

    public final SecondaryTokens getSecondary() {
        return secondary;
    }

    public final DisabledTokens getDisabled() {
        return disabled;
    }

    public static final class DisabledTokens {
        /**
         * Because this field is static, every instance shares it, and code can read it without a
         * DisabledTokens object.
         */
        public static final int defaultAlpha;

        static {
            defaultAlpha = 0;
        }
    }

    public static final class PrimaryTokens {
    }

    public static final class SecondaryTokens {
    }

    public static final class TertiaryTokens {
    }
}
