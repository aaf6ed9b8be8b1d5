/*
 * A shared lambda that takes no arguments and does nothing.
 */
package cyc.core.player.internal

internal val emptyAction = {}
