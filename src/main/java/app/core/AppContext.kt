/*
 * Holds the Application for code without a Context; reading it before assignment throws.
 */
package app.core

import android.app.Application

object AppContext {
    @Volatile
    lateinit var application: Application
}
