/*
 * Integer filter and sort codes for one video query, each defaulting to zero.
 */
package top.calmetra.cycapp.ui.home

data class VideoQueryData(
    val videoClass : Int = 0,
    val area : Int = 0,
    val lang : Int = 0,
    val year : Int = 0,
    val order : Int = 0,
)
