/*
 * Formats and parses date strings with SimpleDateFormat, converts between strings, epoch
 * milliseconds and Date, and derives day, hour and countdown values from the clock. Each method
 * builds its own formatter, so no formatter state is shared between calls. The public pattern
 * fields are shared defaults: changing one changes what later formatDate and stringToDate calls
 * use. Parse failures fall back to an empty string, zero, or the current time, depending on the
 * method.
 */
package com.renronia.www.utils

import android.text.TextUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    /**
     * Default pattern for formatDate and stringToDate; only this object can reassign it, while the
     * other patterns stay publicly writable.
     */
    var DATE_PATTERN = "yyyy-MM-dd"
        private set
    var DATE_PATTERN_SS = "yyyy-MM-dd HH:mm:ss"
    var DATE_PATTERN_MM = "yyyy-MM-dd HH:mm"
    var DATE_PATTERN_HEAD = "yyyyMMddHHmm"

    val now: String
        get() = formatDate(DATE_PATTERN_SS, Date())

    fun formatDate(formatStyle: String = DATE_PATTERN, date: Date?): String {
        // A null date yields an empty string; formatting uses the device zone.
        return if (date != null) SimpleDateFormat(formatStyle).format(date.time) else ""
    }

    fun formatServerTime(date: String?): String {
        if (TextUtils.isEmpty(date)) {
            return ""
        }
        // The input must match the full seconds pattern. The output drops year and seconds, so
        // 08:30:45 on the fifth of May prints as 05-05 08:30.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val parsedDate = format.parse(date)
            val outFormat = SimpleDateFormat("MM-dd HH:mm")
            return outFormat.format(parsedDate.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return ""
    }

    fun formatBirthday(date: String?): String {
        if (TextUtils.isEmpty(date)) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            // The input is read as UTC, but outFormat uses the device zone, so the printed day can
            // differ from the input's day.
            format.timeZone = TimeZone.getTimeZone("GMT-0")
            val parsedDate = format.parse(date)
            val outFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            return outFormat.format(parsedDate.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return ""
    }

    fun stringToDate(strTime: String, formatType: String? = DATE_PATTERN): Date {
        val formatter = SimpleDateFormat(formatType)
        var date: Date
        try {
            date = formatter.parse(strTime)
        } catch (e: ParseException) {
            // An unparseable string becomes the current time instead of an error.
            date = Date()
        }

        return date
    }

    fun stampToDate(s: String): Date {
        // The string is read as epoch milliseconds; non-numeric text throws NumberFormatException.
        val lt = java.lang.Long.parseLong(s)
        return Date(lt)
    }

    fun getToday(): String {
        val date = Date()
        return formatDate("MM-dd", date)
    }

    fun getNextDay(date: String): String {
        val mCalendar = Calendar.getInstance()
        try {
            val format = SimpleDateFormat("MM-dd")
            val parsedDate = format.parse(date)
            // The parsed value has no year, so it falls in 1970, and 12-31 rolls to 01-01. If
            // parsing fails, the calendar keeps today, so the result is tomorrow.
            mCalendar.time = parsedDate ?: Date()
        } catch (e: Exception) {
            Logger.d("ParseException")
        }

        mCalendar.add(Calendar.DATE, 1)
        return formatDate("MM-dd", mCalendar.time)
    }

    fun getNextHour(): String {
        val mCalendar = Calendar.getInstance()
        mCalendar.time = Date()
        // Moving an hour past 23:30 wraps to 00:30.
        mCalendar.add(Calendar.HOUR, 1)
        return formatDate("HH:mm", mCalendar.time)
    }

    fun getCurrentHour(): String {
        val mCalendar = Calendar.getInstance()
        mCalendar.time = Date()
        return formatDate("HH", mCalendar.time)
    }

    fun getTimer(date: String): Long {
        if (TextUtils.isEmpty(date)) {
            return 0
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        var ret: Long = 0
        try {
            format.timeZone = TimeZone.getTimeZone("GMT-0")
            val current = System.currentTimeMillis()
            val parsedDate = format.parse(date)
            // Seconds left in a 15-minute window that starts at the parsed UTC time. For a time 5
            // minutes ago this is 900 - 300 = 600, and it goes negative once the window has
            // passed.
            ret = 15 * 60 - (current - parsedDate.time) / 1000
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return ret
    }
}
