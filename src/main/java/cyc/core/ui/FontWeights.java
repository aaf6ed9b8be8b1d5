/*
 * Holds four Compose FontWeight values that the constructor builds once and that are exposed as
 * fields and getters. The weights rise in order: light 380, regular 450, medium 520 and semiBold
 * 630.
 */
package cyc.core.ui;

import androidx.compose.ui.text.font.FontWeight;

public final class FontWeights {
    public final FontWeight light;
    public final FontWeight regular;
    public final FontWeight medium;
    public final FontWeight semiBold;

    public FontWeights() {
        // FontWeight rejects weights outside 1 to 1000, and all four values here fall inside that
        // range.
        this.light = new FontWeight(380);
        this.regular = new FontWeight(450);
        this.medium = new FontWeight(520);
        this.semiBold = new FontWeight(630);
    }

    public final FontWeight getSemiBold() {
        return semiBold;
    }

    public final FontWeight getRegular() {
        return regular;
    }

    public final FontWeight getLight() {
        return light;
    }

    public final FontWeight getMedium() {
        return medium;
    }
}
