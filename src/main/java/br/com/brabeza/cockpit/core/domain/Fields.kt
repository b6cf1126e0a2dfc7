/*
 * Groups the settings for a set of input fields into one mutable data class. Every field except
 * the money list is nullable and defaults to null, so callers must expect any field to be absent.
 * Most nested classes share one shape: error message, mask, required, validation and visibility
 * values. Money entries instead carry currency and formatting masks. The two methods read only the
 * money list, choosing an entry either by id or by position.
 */
package br.com.brabeza.cockpit.core.domain

/**
 * money has no default, so it must be passed at construction. It may be empty and may hold null
 * entries, and the methods below have to cope with both.
 */
data class Fields(
    var address: Address? = null,
    var cellPhone: CellPhone? = null,
    var cnpj: Cnpj? = null,
    var clientID: ClientID? = null,
    var secondaryClientID: SecondaryClientID? = null,
    var cpf: Cpf? = null,
    var cuit: Cuit? = null,
    var date: Date? = null,
    var dni: Dni? = null,
    var email: Email? = null,
    var mileage: Mileage? = null,
    var money: List<Money?>,
    var percentage: Percentage? = null,
    var phone: Phone? = null,
    var plate: Plate? = null,
    var renavam: Renavam? = null,
    var shortDate: ShortDate? = null,
    var hour: Hour? = null,
    var surname: Surname? = null,
    var year: Year? = null,
    var observation: Observation? = null
) {

    // With a price type, only an exact id match is returned; without one, the first entry.
    fun getMoneyByPriceType(priceType: Long?): Money? {
        // A non-null type returns from the whole function inside let. If no entry has that id, or
        // the list is empty, the result is null rather than the first entry; for example, ids [1,
        // 2] with type 3 give null.
        priceType?.let { type ->
            return money.firstOrNull { it?.id == type }
        }
        // This line is reached only when priceType is null. first() throws NoSuchElementException
        // on an empty list and may return a null entry.
        return money.first()
    }

    /**
     * Compares the first entry's currency with "ARS", case-sensitively. A null entry or a null
     * currency gives false through the nullable String equals extension, "ars" gives false, and an
     * empty list throws from first().
     */
    fun isDoubleCurrency() = money.first()?.currency.equals("ARS", ignoreCase = false)

    /**
     * Address has its own required and visibility flags next to those of its city, state and zip
     * code parts. loadsFromAPI is carried as data and is not read in this file.
     */
    data class Address(
        var city: City? = null,
        var loadsFromAPI: Boolean? = null,
        var required: Boolean? = null,
        var state: State? = null,
        var visibility: Boolean? = null,
        var zipCode: ZipCode? = null
    ) {

        // City and State have the same shape, with an isSelected flag in place of mask and
        // validation values.
        data class City(
            var errorMessage: String? = null,
            var required: Boolean? = null,
            var isSelected: Boolean? = null,
            var visibility: Boolean? = null
        )

        data class State(
            var errorMessage: String? = null,
            var required: Boolean? = null,
            var isSelected: Boolean? = null,
            var visibility: Boolean? = null
        )

        data class ZipCode(
            var errorMessage: String? = null,
            var mask: String? = null,
            var required: Boolean? = null,
            var validation: String? = null,
            var visibility: Boolean? = null
        )
    }

    data class CellPhone(
        var errorMessage: String? = null,
        var mask: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    /**
     * ClientID and SecondaryClientID have identical fields, adding a label and a character count
     * to the common shape. The count is spelled numberOfCaracters here and in Cuit and Dni, but
     * numberOfCharacters in Observation.
     */
    data class ClientID(
        var numberOfCaracters: Int? = null,
        var errorMessage: String? = null,
        var mask: String? = null,
        var label: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class SecondaryClientID(
        var numberOfCaracters: Int? = null,
        var errorMessage: String? = null,
        var mask: String? = null,
        var label: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Cnpj(
        var errorMessage: String? = null,
        var mask: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Cpf(
        var errorMessage: String? = null,
        var mask: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Cuit(
        var errorMessage: String? = null,
        var mask: String? = null,
        var numberOfCaracters: Int? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Date(
        var errorMessage: String? = null,
        var mask: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Dni(
        var errorMessage: String? = null,
        var mask: String? = null,
        var numberOfCaracters: Int? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Email(
        var errorMessage: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    /**
     * Hour, Mileage, Percentage and Year carry only formatting values, with no error, required or
     * visibility settings.
     */
    data class Hour(
        var format: String? = null
    )

    data class Mileage(
        var mask: String? = null,
        var suffix: String? = null
    )

    /**
     * id is the value getMoneyByPriceType matches against, and currency is the value
     * isDoubleCurrency reads. The other values are only carried as data here.
     */
    data class Money(
        var id: Long? = null,
        var currency: String? = null,
        var currencyDescription: String? = null,
        var mask: Mask? = null,
        var prefix: String? = null,
        var toLocaleString: String? = null
    ) {

        // Holds the formatting strings as plain nullable text; nothing in this file applies them.
        data class Mask(
            var replaceDecimal: String? = null,
            var replaceGrouping: String? = null,
            var replaceNoCurrency: String? = null,
            var replaceWithoutCents: String? = null,
            var withCents: String? = null,
            var withoutCents: String? = null
        )
    }

    data class Observation(
        var numberOfCharacters: Int? = null
    )

    data class Percentage(
        var mask: String? = null
    )

    data class Phone(
        var errorMessage: String? = null,
        var mask: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Plate(
        var errorMessage: String? = null,
        var mask: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Renavam(
        var errorMessage: String? = null,
        var mask: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class ShortDate(
        var errorMessage: String? = null,
        var mask: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Surname(
        var errorMessage: String? = null,
        var required: Boolean? = null,
        var validation: String? = null,
        var visibility: Boolean? = null
    )

    data class Year(
        var mask: String? = null
    )
}
