package cyc.core.ui.navigation

/**
 * The two slots of HomeLayout.
 */
internal enum class HomeSlot {
    Body,
    BottomTab
}
