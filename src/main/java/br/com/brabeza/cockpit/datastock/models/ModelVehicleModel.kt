/*
 * Represents a vehicle model as a selectable list entry. Its id, turned into text, and its
 * description are handed to SelectionListModel when the object is built.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Because wmId and wmText are passed once at construction, later reassigning description does not
 * pass the new text to SelectionListModel.
 */
data class ModelVehicleModel(
    var modelYear: List<Long>,
    val id: Long,
    var description: String,
    val brandId: Long,
    var style: Style?
): SelectionListModel(
    wmId = id.toString(),
    wmText = description
) {

    class Style(
        val id: Long,
        val description: String
    ) {

        /**
         * Builds a Style from a StyleModel, converting that model's id with toLong.
         */
        constructor(styleModel: StyleModel): this(
            id = styleModel.id.toLong(),
            description =  styleModel.description
        )
    }

    /**
     * Round-trips a list of nullable Longs through a JSON string with Gson, and the TypeToken
     * keeps the generic element type when the list is read back.
     */
    class ModelVehicleConverter {
        fun fromListLong(list: List<Long?>?): String? {
            val gson = Gson()
            return gson.toJson(list)
        }

        fun toListLong(data: String?): List<Long?>? {
            val listType = object : TypeToken<List<Long?>?>() {}.type
            return Gson().fromJson(data, listType)
        }
    }
}
