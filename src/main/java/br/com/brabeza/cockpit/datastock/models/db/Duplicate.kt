/*
 * Mutable pair of a Float price and an optional GenericId price type; both properties can be
 * reassigned after construction.
 */
package br.com.brabeza.cockpit.datastock.models.db

data class Duplicate(var price: Float, var priceType: GenericId?)
