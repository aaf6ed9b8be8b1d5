/*
 * Starts a cast search by calling the given view model's search method.
 */
package top.calmetra.cycapp.ui.player

fun searchCast(castVM: CastVM) {
    castVM.search()
}
