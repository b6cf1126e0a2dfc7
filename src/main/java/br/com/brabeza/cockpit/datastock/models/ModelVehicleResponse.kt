/*
 * Maps a vehicle model response into a ModelVehicleModel, adding the brand id that the response
 * lacks and rebuilding its style as ModelVehicleModel.Style.
 */
package br.com.brabeza.cockpit.datastock.models

class ModelVehicleResponse(
    val modelYear: List<Long>,
    val id: Long,
    val description: String,
    val style: Style?
) {

    class Style(
        val id: Long,
        val description: String
    )

    fun convertModel(brandId: Long): ModelVehicleModel {
        /**
         * Yields null when style is null; otherwise wraps its id and description in a new
         * ModelVehicleModel.Style.
         */
        val styleModel = style?.run {
            id.let {
                description?.let {
                    ModelVehicleModel.Style(id, description)
                }
            }
        }

        return ModelVehicleModel(
            modelYear = modelYear,
            id = id,
            description = description,
            brandId = brandId,
            style = styleModel
        )
    }
}
