/*
 * Lets Room store Instant values as epoch-millisecond Long columns and read them back, losing
 * anything finer than a millisecond.
 */
package br.com.brabeza.cockpit.core.domain.converters

import androidx.room.TypeConverter
import java.time.Instant

class ClientConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromInstant(value: Instant): Long = value.toEpochMilli()

        @TypeConverter
        @JvmStatic
        fun toInstant(epochMillis: Long): Instant = Instant.ofEpochMilli(epochMillis)
    }
}
