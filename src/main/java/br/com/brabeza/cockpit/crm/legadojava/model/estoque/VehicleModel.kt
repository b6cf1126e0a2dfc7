/*
 * VehicleModel holds one stock vehicle record, with every nested type also Serializable so the
 * whole graph can be serialized, and Gson reads or writes stockId under the key "CarrosWebId".
 * convertFromOffer in the companion builds a new instance from a NewOffer. convertFromOfferEdit
 * instead overwrites fields of an existing instance from an Offer and returns that same instance.
 * parseJsonToPhotos and parserToEdit null out transmission, version, fuel, armoured and doors
 * depending on type id, and differ in which ids trigger it.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque

import br.com.brabeza.cockpit.crm.legadojava.model.hardcoded.CharacteristicHardcoded
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null except type, registerOrigin and status, which start as ids 1, 9 and
 * 1 with no description; prices are kept as strings.
 */
data class VehicleModel(
        var id: Long? = null,
        @SerializedName("CarrosWebId")
        var stockId: Long? = null,
        var armoured: Boolean? = null,
        var type: GenericId? = GenericId(1L, null),
        var brand: GenericId? = null,
        var model: GenericId? = null,
        var modelYear: Long? = null,
        var manufactureYear: Long? = null,
        var version: GenericId? = null,
        var style: GenericId? = null,
        var cylinderCapacity: Cylinder? = null,
        var color: GenericId? = null,
        var fuel: GenericId? = null,
        var transmission: GenericId? = null,
        var doors: GenericId? = null,
        var mileage: Int? = null,
        var plate: String? = null,
        var optional: MutableList<GenericId>? = null,
        var observation: String? = null,
        var characteristics: MutableList<GenericId>? = null,
        var purchasePrice: String? = null,
        var price: String? = null,
        var evaluateID: Long? = null,
        var channels: List<Channel>? = null,
        var condition: GenericId? = null,
        var registerOrigin: GenericId? = GenericId(9L, null),
        var status: GenericId? = GenericId(1L, null),
        var photos: List<Photo>? = null,
        var quality: Quality? = null,
        var catalogOptionalByVersion: Boolean? = null,
        var suggestionPrice: SuggestionPrice? = null
) : Serializable {

    data class GenericId(val id: Long?, val description: String?): Serializable

    data class Photo(var order: Long, val url: String) : Serializable

    data class Quality(
            val percent: Long,
            val criteria: List<Long>,
            val hasOptional: Boolean,
            val hasMarketLimitPrice: Boolean
    ) : Serializable

    data class Channel(val id: Long, val price: String, val highlight: Boolean) : Serializable

    data class Cylinder(val id: String?, val description: String?): Serializable

    data class SuggestionPrice(
            val purchasePrice: String? = null,
            val price: String? = null
    ) : Serializable

    companion object {
        /**
         * Ids may arrive as text like "12.0", and removeSuffix turns that into 12, while something
         * like "12.5" would make toLong throw. tipoVeiculo must also be a plain integer string.
         */
        fun convertFromOffer(map: NewOffer, tipoVeiculo: String): VehicleModel {
            val vehicle = VehicleModel()
            vehicle.plate = map.plate
            vehicle.type = GenericId(tipoVeiculo.toLong(), null)
            vehicle.brand = GenericId(map.brand.id.removeSuffix(".0").toLong(), null)
            vehicle.model = GenericId(map.model.id.removeSuffix(".0").toLong(), null)

            // With type "1" the offer's version id fills version; for any other type that same id
            // goes to style, and cylinderCapacity is set from cilindrada.
            if(tipoVeiculo == "1")
                vehicle.version = GenericId(map.version.id.removeSuffix(".0").toLong(), null)
            else {
                vehicle.style = GenericId(map.version.id.removeSuffix(".0").toLong(), null)
                vehicle.cylinderCapacity = Cylinder("${map.cilindrada}", null)
            }

            vehicle.manufactureYear = map.manufactureYear.toLong()
            // Converting through Double accepts a form such as 2020.0 before truncating to 2020.
            vehicle.modelYear = map.modelYear.year.toDouble().toLong()
            vehicle.color = GenericId(map.color.id.removeSuffix(".0").toLong(), null)

            val technicalData = map.technicalData
            // When technicalData is null, fuel, transmission and doors keep their null defaults.
            technicalData?.let {
                vehicle.fuel = GenericId(id = it.fuelId.toLong(), description = null)
                vehicle.transmission = GenericId(id = it.swithGearId.toLong(), description = null)
                vehicle.doors = GenericId(id = it.numberOfDoorsId.toLong(), description = null)
            }

            vehicle.mileage = map.mileage

            // Only options whose isSelected is exactly true are kept, so a null flag counts as not
            // selected.
            vehicle.optional = map.selectedOptions.filter { o -> o.isSelected == true }
                    .map { i -> GenericId(i.id.removeSuffix(".0").toLong(), null) }.toMutableList()

            vehicle.observation = map.observations

            vehicle.characteristics = map.selectedCharacteristics
                    .map{ GenericId(it.id.toLong(), null) }.toMutableList()
            vehicle.price = map.price.toString()

            // An option with id 0 marks the vehicle as armoured
            vehicle.armoured = map.selectedOptions.find { i -> i.id.removeSuffix(".0").toLong() == 0L } != null
            // Zero mileage yields condition id 1 and any other value yields id 2.
            vehicle.condition = if (map.mileage == 0) { GenericId(1L, null)} else { GenericId(2L, null) }
            return vehicle
        }
    }

    /**
     * Mutates this instance in place and returns it, so fields the offer does not touch keep their
     * previous values.
     */
    fun convertFromOfferEdit(map:Offer): VehicleModel {

        plate = map.placa
        manufactureYear = map.anoFabricacao?.toLong()
        modelYear = map.anoModelo?.toLong()
        color = GenericId(map.IDCor?.toLong(), null)

        // Only tipoVeiculo 1 sets fuel, transmission and armoured, and that branch never touches
        // version; every other value clears those fields.
        when (map.tipoVeiculo) {
            1 -> {
                fuel = GenericId(map.IDCombustivel?.toLong(), null)
                transmission = GenericId(map.IDCambio?.toLong(), null)
                armoured = map.blindado != "N"

                // The offer's door index maps to the door id one above it
                when (map.quantidadePorta) {
                    // A door index outside 0..4 matches no branch, leaving doors unchanged.
                    0 -> doors = GenericId(1L, null)
                    1 -> doors = GenericId(2L, null)
                    2 -> doors = GenericId(3L, null)
                    3 -> doors = GenericId(4L, null)
                    4 -> doors = GenericId(5L, null)
                }
            }
            else -> {
                transmission = null
                version = null
                fuel = null
                armoured = null
                doors = null
                cylinderCapacity = Cylinder(map.cilindrada.toString(), null)
            }
        }

        mileage = map.quilometragem.toInt()

        // "3;7" becomes ids 3 and 7, and an empty segment such as in "3;" would make toLong throw.
        // An empty string clears the current list in place, and a null list stays null.
        if (map.IDOpcionais.isNotEmpty()) {
            optional = map.IDOpcionais.split(";").map { GenericId(it.toLong(), null) }.toMutableList()
        } else {
            optional?.clear()
        }

        observation = map.observacoes

        // Characteristics are rebuilt from the flags below in a fixed order, but if the list is
        // null every add is skipped through the safe call, so the flags are dropped.
        characteristics?.clear()

        if (map.caracteristicaVeiculoAlienado) {
            characteristics?.add(GenericId(CharacteristicHardcoded.ALIENATED_CHARACTERISTIC.id, null))
        }
        if (map.caracteristicaUnicoDono) {
            characteristics?.add(GenericId(CharacteristicHardcoded.UNIQUE_OWNER_CHARACTERISTIC.id, null))
        }
        if (map.caracteristicaRevisadoConcessionaria) {
            characteristics?.add(GenericId(CharacteristicHardcoded.REVIEWED_CHARACTERISTIC.id, null))
        }
        if (map.caracteristicaAdaptadoDeficiente) {
            characteristics?.add(GenericId(CharacteristicHardcoded.DISABLED_PEOPLE_SUPPORT_CHARACTERISTIC.id, null))
        }
        if (map.caracteristicaGarantiaFabrica) {
            characteristics?.add(GenericId(CharacteristicHardcoded.MANUFACTURE_WARRANTY_CHARACTERISTIC.id, null))
        }
        if (map.caracteristicaVeiculoIPVAPago) {
            characteristics?.add(GenericId(CharacteristicHardcoded.IPVA_PAYED_CHARACTERISTIC.id, null))
        }
        if (map.caracteristicaLicenciado) {
            characteristics?.add(GenericId(CharacteristicHardcoded.LICENSED_CHARACTERISTIC.id, null))
        }
        // A decimal comma becomes a dot, so "45000,50" is stored as "45000.50".
        price = map.precoClassificados.toString().replace(",", ".")
        return this
    }

    /**
     * Clears the listed fields only when a type id is present and differs from 1; a null type
     * leaves everything as it is.
     */
    fun parseJsonToPhotos() {
        val typeId = this.type?.id
        if (typeId != null && typeId != 1L) {
            transmission = null
            version = null
            fuel = null
            armoured = null
            doors = null
        }
    }

    fun parserToEdit(): VehicleModel {
        // Unlike parseJsonToPhotos, only type id 2 triggers clearing, so type 3 keeps these
        // fields; it returns this for chaining.
        if (this.type?.id == 2L) {
            transmission = null
            version = null
            fuel = null
            armoured = null
            doors = null
        }

        return this
    }

}
