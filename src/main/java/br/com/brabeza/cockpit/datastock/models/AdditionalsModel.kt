/*
 * Holds the catalog option lists for a vehicle type, which Gson fills from JSON. The JSON key
 * break maps to breakX through SerializedName. Every list is nullable, so a missing key gives null
 * rather than an empty list.
 */
package br.com.brabeza.cockpit.datastock.models

import com.google.gson.annotations.SerializedName

class AdditionalsModel(
    val transmissions: List<GenericObject>? = null,
    val doors: List<GenericObject>? = null,
    val fuel: List<GenericObject>? = null,
    val optionalCategories: List<OptionalCategory>? = null,
    val colors: List<GenericObject>? = null,
    val characteristics: List<GenericObject>? = null,
    val alimentation: List<GenericObject>? = null,
    @SerializedName("break")
    val breakX: List<GenericObject>? = null,
    val cooling: List<GenericObject>? = null,
    val motor: List<GenericObject>? = null,
    val start: List<GenericObject>? = null,
    val style: List<GenericObject>? = null
)
