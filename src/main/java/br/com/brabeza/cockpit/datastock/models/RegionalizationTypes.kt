/*
 * Ties each regionalization option to a fixed numeric id and a display label.
 */
package br.com.brabeza.cockpit.datastock.models

enum class RegionalizationTypes (
    val id: Int,
    val description: String,
    var status: Boolean? = false
) {
    /**
     * status starts as false, and because enum constants are singletons, any change to it is seen
     * everywhere.
     */
    REGIONALIZATION(30, "Regionalização"),
    REGIONALIZATION_EDIT_SINGLE(31, "Regionalização - Edição individual"),
    REGIONALIZATION_PRICE_LIMIT(32, "Regionalização - Limite de preço")
}
