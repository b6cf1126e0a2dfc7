/*
 * Holds the maximum, minimum, average and suggested values as public doubles.
 */
package br.com.brabeza.design.components.marketreference.model

class MarketReferenceModel(
    @JvmField val max: Double,
    @JvmField val min: Double,
    @JvmField val avg: Double,
    @JvmField val suggest: Double
)
