package cyc.core.ui

object ShapeTokensHolder {
    /**
     * One shared instance, created at class load.
     */
    val shapeTokens: ShapeTokens = ShapeTokens()
}

// The same shapes under the other name the screens read.
val AppShapes: ShapeTokens get() = ShapeTokensHolder.shapeTokens
