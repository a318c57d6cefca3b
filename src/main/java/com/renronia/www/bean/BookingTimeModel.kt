/*
 * Wraps a list of BookingTime days as a single model object.
 */
package com.renronia.www.bean

data class BookingTimeModel(
    val bookingTimeList: List<BookingTime>
)
