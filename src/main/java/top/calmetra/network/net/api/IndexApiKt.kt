/*
 * Extension function that builds an IndexApi on top of this Ktorfit instance.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit

fun Ktorfit.createIndexApi(): IndexApi = _IndexApiImpl(this)
