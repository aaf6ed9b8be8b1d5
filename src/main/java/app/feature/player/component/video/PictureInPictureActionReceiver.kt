/*
 * Turns picture-in-picture control taps into PipRemoteAction values: createPendingIntent packs an
 * action's name into a broadcast aimed at this receiver, and onReceive looks the name back up and
 * passes the action to PipActionDispatcher.
 */
package app.feature.player.component.video

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PictureInPictureActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val actionName = intent.getStringExtra(EXTRA_ACTION_NAME) ?: return
        // Missing or unknown action names are ignored rather than throwing.
        val action = PipRemoteAction.entries.firstOrNull { it.name == actionName } ?: return
        PipActionDispatcher.postAction(action)
    }

    companion object {
        private const val ACTION = "cyc.feature.player.component.video.PIP_ACTION"
        private const val EXTRA_ACTION_NAME = "extra_action"

        fun createPendingIntent(context: Context, action: PipRemoteAction): PendingIntent {
            val intent = Intent(context, PictureInPictureActionReceiver::class.java)
                .setAction(ACTION)
                .putExtra(EXTRA_ACTION_NAME, action.name)

            // Each action's own request code keeps Play and Pause as separate PendingIntents; with
            // a shared code, FLAG_UPDATE_CURRENT would overwrite one's extra with the other's.
            return PendingIntent.getBroadcast(
                context,
                action.requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }
    }
}
