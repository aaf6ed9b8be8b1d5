/*
 * Extension function that builds a VideoApi on top of this Ktorfit instance.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit

fun Ktorfit.createVideoApi(): VideoApi = _VideoApiImpl(this)
