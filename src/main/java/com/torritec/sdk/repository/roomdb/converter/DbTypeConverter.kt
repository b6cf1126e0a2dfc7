/*
 * Lets Room store Date fields as epoch-millisecond Longs and read them back; null stays null both
 * ways.
 */
package com.torritec.sdk.repository.roomdb.converter

import androidx.room.TypeConverter
import java.util.Date

internal class DbTypeConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
