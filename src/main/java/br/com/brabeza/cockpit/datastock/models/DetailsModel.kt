package br.com.brabeza.cockpit.datastock.models

/**
 * Each attribute is a single GenericObject, while optional holds a list.
 */
class DetailsModel(

    val door: GenericObject,
    val transmission: GenericObject,
    val fuel: GenericObject,
    val optional: List<GenericObject>,
    val chargeData: ChargeData? = null
) {
    /** The ad's charge: the credit offered to the dealer for it, as formatted text ("R$ 1.500,00"). */
    class ChargeData(val creditOffer: CreditOffer?)
    class CreditOffer(val value: String?)
}
