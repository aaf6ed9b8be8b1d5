/*
 * Picture-in-picture actions, each with its own PendingIntent request code.
 */
package app.feature.player.component.video

enum class PipRemoteAction(
    val requestCode: Int,
) {
    Play(1),
    Pause(2),
}
