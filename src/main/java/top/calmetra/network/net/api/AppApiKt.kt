/*
 * Extension function that builds an AppApi on top of this Ktorfit instance.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit

fun Ktorfit.createAppApi(): AppApi = _AppApiImpl(this)
