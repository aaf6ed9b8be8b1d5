/*
 * Gives each advert placement a fixed Int code; the codes skip numbers, so ordinal cannot stand in
 * for value.
 */
package top.calmetra.model

enum class AdvertType(val value: Int) {
    Splash(1),
    HomeBanner(2),
    VideoStart(3),
    VideoBanner(7),
    MineInfo(8),
    IndexAlert(9),
    SearchInfo(10),
    VideoInfoAlert(13),
    MineInfoAlert(14),
    SearchAlert(15),
}
