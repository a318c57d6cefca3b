/*
 * One booking day's week label, date, display date and time strings.
 */
package com.renronia.www.bean

data class BookingTime(
    val dateShowWeek: String,
    val date: String,
    val dateShow: String,
    val timeList: List<String>
)
