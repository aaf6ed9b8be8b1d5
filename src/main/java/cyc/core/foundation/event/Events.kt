package cyc.core.foundation.event

/** Asks the toast host to show [toast]. */
data class ToastEvent(val toast: ToastData) : EventTag

/** Asks the login dialog host to open the login dialog. */
data object LoginDialogRequestEvent : EventTag

/** Asks the ad layer to show an interaction (interstitial) ad. */
data object InteractionAdEvent : EventTag

/** Asks the profile host to open the download history. */
data object DownloadHistoryRequest : EventTag

/** The answer to a reward ad request: true when the viewer earned the reward. */
typealias RewardAdResult = Boolean
