/*
 * Room row holding a name and date; id stays null until Room generates it on insert.
 */
package br.com.brabeza.cockpit.datastock.models.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "cache-model")
class CacheModel(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    val name: String,
    val date: Date
)
