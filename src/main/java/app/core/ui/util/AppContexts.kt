package app.core.ui.util

import android.content.Context
import app.core.AppContext

/**
 * Returns the global application [Context].
 */
fun appContext(): Context = AppContext.application.applicationContext
