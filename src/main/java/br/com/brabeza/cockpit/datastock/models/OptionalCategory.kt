/*
 * Turns an optional category into an OptionalsModel, tagging it with the caller's type and
 * converting each child through convertToOptionalsChild.
 */
package br.com.brabeza.cockpit.datastock.models

class OptionalCategory(
    val id: Long,
    val description: String,
    val optional: List<GenericObject>
) {
    fun convertToOptionals(type: Long): OptionalsModel {
        return OptionalsModel(
            id = id,
            description = description,
            type = type,
            optional = optional.map { it.convertToOptionalsChild() }
        )
    }
}
