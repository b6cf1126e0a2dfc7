/*
 * Holds an id and description and copies them into the model types; the typed models also take the
 * type value the caller passes.
 */
package br.com.brabeza.cockpit.datastock.models

class GenericObject(
    val id: Int,
    val description: String
) {
    fun convertToColor(type: Long) = ColorModel(
        this.id,
        this.description,
        type
    )

    fun convertToDoors(type: Long) = DoorsModel(
        this.id,
        this.description,
        type
    )

    fun convertToFuel(type: Long) = FuelModel(
        this.id,
        this.description,
        type
    )

    fun convertToEngine(type: Long) = EngineModel(
        this.id,
        this.description,
        type
    )

    fun convertToStyle(type: Long) = StyleModel(
        this.id,
        this.description,
        type
    )

    fun convertToCharacteristics(type: Long) = CharacteristicsModel(
        this.id,
        this.description,
        type
    )

    /**
     * The optionals child takes no type, only the id and description.
     */
    fun convertToOptionalsChild() = OptionalsModel.OptionalsChildModel(
        this.id,
        this.description
    )

    /**
     * The full name is needed because this package has its own GenericId; the db version takes the
     * id widened to Long.
     */
    fun convertToGenericId() = br.com.brabeza.cockpit.datastock.models.db.GenericId(
        this.id.toLong(),
        this.description
    )
}
