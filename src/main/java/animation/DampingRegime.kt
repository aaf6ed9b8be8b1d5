/*
 * Names the three spring motion cases SpringState picks by damping ratio.
 */
package animation

enum class DampingRegime {
    Underdamped,
    CriticallyDamped,
    Overdamped,
}
