package app.ui.compat

import android.os.Build

/** What the system bars need on this platform version. */
object SystemBarCompat {
    /**
     * Before Lollipop a window could not colour its bars, so content showed through translucent
     * bars instead; from Lollipop on the bars take the window's bar colours.
     */
    fun shouldUseTranslucentBars(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
}
