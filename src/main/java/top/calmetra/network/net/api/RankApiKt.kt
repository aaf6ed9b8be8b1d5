/*
 * Extension function that builds a RankApi on top of this Ktorfit instance.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit

fun Ktorfit.createRankApi(): RankApi = _RankApiImpl(this)
