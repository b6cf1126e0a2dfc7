/*
 * Lets Room store java.util.Date as a millisecond Long column; null passes through unchanged both
 * ways.
 */
package br.com.brabeza.cockpit.core.domain.converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
