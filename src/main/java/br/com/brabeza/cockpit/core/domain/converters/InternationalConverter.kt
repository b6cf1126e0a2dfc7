/*
 * Lets Room store lists of strings and of Fields.Money as JSON array text through Gson, each write
 * function paired with a read function of the same shape.
 */
package br.com.brabeza.cockpit.core.domain.converters

import androidx.room.TypeConverter
import br.com.brabeza.cockpit.core.domain.Fields
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class InternationalConverter {
    @TypeConverter
    fun fromListString(list: List<String>?): String? = Gson().toJson(list)
    @TypeConverter
    fun toListString(string: String?): List<String>? {
        // The anonymous TypeToken subclass keeps the element type that erasure drops, so Gson can
        // build a typed list.
        val listType: Type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(string, listType)
    }

    @TypeConverter
    fun fromListMoney(list: List<Fields.Money>?): String? = Gson().toJson(list)
    @TypeConverter
    fun toListMoney(string: String?): List<Fields.Money>? {
        val listType: Type = object : TypeToken<List<Fields.Money>>() {}.type
        return Gson().fromJson(string, listType)
    }
}
