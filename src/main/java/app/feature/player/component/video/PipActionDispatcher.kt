/*
 * Delivers picture-in-picture remote actions to one registered listener on the main thread,
 * posting through a main-looper Handler when called from other threads.
 */
package app.feature.player.component.video

import android.os.Handler
import android.os.Looper

object PipActionDispatcher {
	private val mainHandler = Handler(Looper.getMainLooper())

	@Volatile
	private var listener: ((PipRemoteAction) -> Unit)? = null

	private fun notifyListener(action: PipRemoteAction) {
		listener?.invoke(action)
	}

	fun postAction(action: PipRemoteAction) {
		val callback = listener ?: return
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callback.invoke(action)
		} else {
			// The posted task rereads the listener, so a listener cleared before it runs receives
			// nothing.
			mainHandler.post { notifyListener(action) }
		}
	}

	fun setListener(observer: (PipRemoteAction) -> Unit) {
		listener = observer
	}

	fun clearListener(observer: (PipRemoteAction) -> Unit) {
		// The identity check stops an older owner from clearing a newer listener.
		if (listener === observer) {
			listener = null
		}
	}
}
