/*
 * Named option whose value is untyped and may be null.
 */
package top.calmetra.cycapp.ui.player

data class PlayerOption(val name: String, val value: Any?)
