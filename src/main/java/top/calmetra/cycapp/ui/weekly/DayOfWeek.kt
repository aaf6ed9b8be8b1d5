/*
 * Models the seven weekdays with Sunday as ordinal 0, and builds a week list rotated so that it
 * starts on the locale's first day of the week.
 */
package top.calmetra.cycapp.ui.weekly

import androidx.core.text.util.LocalePreferences
import kotlin.jvm.JvmStatic

enum class DayOfWeek(val value: Char, val str: String) {
    Sunday('日', "sun"),
    Monday('一', "mon"),
    Tuesday('二', "tue"),
    Wednesday('三', "wed"),
    Thursday('四', "thu"),
    Friday('五', "fri"),
    Saturday('六', "sat");

    companion object {
        /**
         * 获取本地设置的第一天是周日还是周一
         */
        @JvmStatic
        val first: DayOfWeek = fromStr(LocalePreferences.getFirstDayOfWeek())

        /**
         * Must stay declared after first, because buildWeekList reads first through fixedIndex and
         * companion properties initialize in declaration order.
         */
        @JvmStatic
        val weekList: List<DayOfWeek> = buildWeekList()

        /**
         * 转换 index，以符合用户第一天
         */
        @JvmStatic
        fun fixedIndex(i: Int) = (i + first.ordinal) % 7

        @JvmStatic
        fun fromStr(str: String): DayOfWeek {
            // Only these seven lowercase codes are accepted, and any other string throws,
            // including while first is being initialized.
            return when (str) {
                "sun" -> Sunday
                "mon" -> Monday
                "tue" -> Tuesday
                "wed" -> Wednesday
                "thu" -> Thursday
                "fri" -> Friday
                "sat" -> Saturday
                else -> throw IllegalArgumentException("Unknown WeekDay: $str")
            }
        }

        /**
         * With first = Monday (ordinal 1), i = 6 gives (6 + 1) % 7 = 0, so the list runs Monday to
         * Saturday, then Sunday.
         */
        private fun buildWeekList() = (0..6).map { entries[fixedIndex(it)] }.toList()
    }
}
