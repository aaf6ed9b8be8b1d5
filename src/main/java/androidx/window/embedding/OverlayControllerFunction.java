/*
 * Wraps an OverlayControllerImpl in a window-extensions Function object, exposing it as a public
 * final field.
 */
package androidx.window.embedding;

import androidx.window.extensions.core.util.function.Function;

public final class OverlayControllerFunction implements Function {
    public final OverlayControllerImpl controller;

    public OverlayControllerFunction(OverlayControllerImpl controller) {
        this.controller = controller;
    }
}
