/*
 * Extension function that builds a UserApi on top of this Ktorfit instance.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit

fun Ktorfit.createUserApi(): UserApi = _UserApiImpl(this)
