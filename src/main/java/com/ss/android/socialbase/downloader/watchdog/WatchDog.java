/*
 * Runs recurring tasks on one shared background thread. schedule posts a task after a delay, and
 * handleMessage asks the task for its next delay and reschedules it. Every WatchDog shares the
 * looper that LooperHolder starts when the class is first used. After release, schedule does
 * nothing.
 */
package com.ss.android.socialbase.downloader.watchdog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.mq;

public final class WatchDog implements Handler.Callback {
	private volatile Handler handler =
	new Handler( LooperHolder.getLooper(), this );

	public static Looper getLooper() {
		return LooperHolder.getLooper();
	}

	public void schedule( DelayedTask task, long delay ) {
		// Reads the volatile field once, so a concurrent release cannot null it between the check
		// and the send.
		Handler handler = this.handler;
		if( handler == null ) {
			return;
		}
		Message message = Message.obtain();
		message.what = 0;
		message.obj = task;
		handler.sendMessageDelayed( message, delay );
	}

	@Override
	public boolean handleMessage( @NonNull Message msg ) {
		if( msg.what == 0 ) {
			try {
				DelayedTask task = (DelayedTask)msg.obj;
				// The task returns the delay until its next run; a non-positive value stops it
				long delay = task.getDelay();
				if( delay > 0 ) {
					schedule( task, delay );
				}
			}
			catch( Throwable t ) {
				// A task that throws is logged and not rescheduled.
				mq.d( t );
			}
		}
		return true;
	}

	public void release() {
		Handler handler = this.handler;
		if( handler == null ) {
			return;
		}
		this.handler = null;
		// The null token removes every pending message, so queued tasks never run.
		handler.removeCallbacksAndMessages( null );
	}

	public interface DelayedTask {
		long getDelay();
	}

	public static class LooperHolder {
		private static final Looper looper;
		static {
			HandlerThread handlerThread = new HandlerThread("DownloadWatchDog");
			handlerThread.start();
			looper = handlerThread.getLooper();
		}

		public static Looper getLooper() {
			return looper;
		}
	}
}
