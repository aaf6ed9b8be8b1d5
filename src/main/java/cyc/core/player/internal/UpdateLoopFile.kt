/*
 * Writes the enabled flag into isLoopEnabled's value without further checks.
 */
package cyc.core.player.internal

internal fun MpvPlayer.updateLoopFile(enabled: Boolean) {
    isLoopEnabled.value = enabled
}
