/*
 * The response has no type, so the caller supplies one, and imageResource stays null.
 */
package br.com.brabeza.cockpit.datastock.models

class BrandResponse(
    val id: Long,
    val description: String
) {
    fun convertModel(type : Long) = BrandModel(id = id, description = description, type = type)
}
