package cyc.core.ui.navigation

/**
 * Private, so only code in this file can use these slots.
 */
private enum class HomeSlot {
    Body,
    BottomTab
}
