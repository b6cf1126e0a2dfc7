/*
 * Room converter that stores a list of OptionalsChildModel as one JSON text column and reads it
 * back through OptionalsListType.
 */
package br.com.brabeza.cockpit.datastock.models.cache.convertes

import androidx.room.TypeConverter
import br.com.brabeza.cockpit.datastock.models.OptionalsModel

import com.google.gson.Gson

class OptionalsConverter {

    @TypeConverter
    fun fromListGeneric(list: List<OptionalsModel.OptionalsChildModel>?): String? {
        // Gson writes a null list as the text null, which toListGeneric reads back as null.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toListGeneric(json: String?): List<OptionalsModel.OptionalsChildModel>? {
        val type = OptionalsListType().type
        return Gson().fromJson(json, type)
    }
}
