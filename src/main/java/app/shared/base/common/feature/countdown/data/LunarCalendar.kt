/*
 * Converts a Gregorian date to a lunar date string. It counts whole days from 1900-01-31, which
 * the code takes as lunar month 1, day 1 of 1900. It then subtracts whole lunar years and months,
 * leap months included, as read from LUNAR_INFO. The day left over is named from TENS and UNITS.
 * Dates outside the table give an empty string.
 */
package app.shared.base.common.feature.countdown.data

import java.util.Calendar
import java.util.TimeZone

/**
 * Gregorian date → Chinese lunar date ("农历腊月廿三"), for 1900-01-31 to 2100-12-31.
 * LUNAR_INFO holds one entry a lunar year: bits 4-15 give the 30-day months (bit 15 = month 1),
 * bits 0-3 the leap month (0 = none), bit 16 whether the leap month has 30 days.
 */
object LunarCalendar {

    /**
     * Index y - 1900, so the 201 entries cover the years 1900 to 2100.
     */
    private val LUNAR_INFO = intArrayOf(
        0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
        0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
        0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
        0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
        0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
        0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
        0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
        0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
        0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
        0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
        0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
        0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
        0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
        0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
        0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
        0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
        0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
        0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
        0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
        0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
        0x0d520
    )
    /**
     * Indexed by month - 1, so month 1 is "正" and month 12 is "腊".
     */
    private val MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    /**
     * Indexed by day / 10, giving the tens prefix for days 1-9, 11-19, 21-29 and 30.
     */
    private val TENS = arrayOf("初", "十", "廿", "三")
    private val UNITS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /**
     * A result of 0 means the year has only twelve months.
     */
    private fun leapMonth(y: Int) = LUNAR_INFO[y - 1900] and 0xf
    /**
     * Returns 0 when there is no leap month, so yearDays can always add it.
     */
    private fun leapDays(y: Int) = if (leapMonth(y) == 0) 0 else if (LUNAR_INFO[y - 1900] and 0x10000 != 0) 30 else 29
    /**
     * For m from 1 to 12 this tests bit 16 - m: m = 1 shifts 0x10000 to 0x8000 (bit 15), and m =
     * 12 shifts it to 0x10 (bit 4).
     */
    private fun monthDays(y: Int, m: Int) = if (LUNAR_INFO[y - 1900] and (0x10000 shr m) != 0) 30 else 29
    /**
     * For example, a year with all twelve month bits set and no leap month has 12 × 30 = 360 days.
     */
    private fun yearDays(y: Int) = (1..12).sumOf { monthDays(y, it) } + leapDays(y)

    /** The lunar date of the Gregorian y-m-d (month 1-based), e.g. "农历正月初一". */
    fun format(y: Int, m: Int, d: Int): String {
        // Using UTC for both calendars keeps daylight saving out of the millisecond difference, so
        // it divides into whole days.
        val utc = TimeZone.getTimeZone("UTC")
        // clear() zeroes the time fields, so both instants fall at midnight.
        val base = Calendar.getInstance(utc).apply { clear(); set(1900, 0, 31) }
        val date = Calendar.getInstance(utc).apply { clear(); set(y, m - 1, d) }
        // 86,400,000 ms is one day. For example, 1900-02-01 gives offset 1, and 1900-01-31 gives
        // 0.
        var offset = ((date.timeInMillis - base.timeInMillis) / 86_400_000L).toInt()
        // Dates before 1900-01-31 fall outside the table.
        if (offset < 0) return ""
        var year = 1900
        // The year < 2101 test comes first, so yearDays is never called past the last table entry.
        while (year < 2101 && offset >= yearDays(year)) {
            offset -= yearDays(year); year++
        }
        // Only reached with year 2101 when the date lies beyond lunar year 2100.
        if (year > 2100) return ""
        val leap = leapMonth(year)
        var month = 1
        var isLeap = false
        while (true) {
            val days = if (isLeap) leapDays(year) else monthDays(year, month)
            // Always ends within the year, because the year loop left offset below yearDays(year).
            if (offset < days) break
            offset -= days
            // The leap month comes right after the regular month with the same number. With leap =
            // 4 the order is 4, leap 4, 5.
            if (!isLeap && leap == month) isLeap = true else { isLeap = false; month++ }
        }
        // offset counts from 0 within the month, so offset 0 is day 1.
        val day = offset + 1
        // 10 and 20 are spelled out because the general rule would give "十十" and "廿十". For
        // example, 23 gives TENS[2] + UNITS[2] = "廿三", and 1 gives "初一".
        val dayName = when (day) {
            10 -> "初十"
            20 -> "二十"
            30 -> "三十"
            else -> TENS[day / 10] + UNITS[(day - 1) % 10]
        }
        // Offset 0 traces to month 1, day 1, not leap, giving "农历正月初一".
        return "农历" + (if (isLeap) "闰" else "") + MONTHS[month - 1] + "月" + dayName
    }
}
