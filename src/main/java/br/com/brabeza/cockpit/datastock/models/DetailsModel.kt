package br.com.brabeza.cockpit.datastock.models

/**
 * Each attribute is a single GenericObject, while optional holds a list.
 */
class DetailsModel(

    val door: GenericObject,
    val transmission: GenericObject,
    val fuel: GenericObject,
    val optional: List<GenericObject>
)
