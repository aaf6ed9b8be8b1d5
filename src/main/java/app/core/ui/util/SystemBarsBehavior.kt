/*
 * How hidden system bars return; read by WindowSystemBarsControl when hiding.
 */
package app.core.ui.util

enum class SystemBarsBehavior {
    ShowOnSwipe,
    ShowOnTouch,
    StickyImmersive,
}
