package br.com.brabeza.cockpit.datastock.models.db.request

import br.com.brabeza.cockpit.datastock.models.db.Duplicate
import com.google.gson.annotations.SerializedName

/**
 * Gson body for a stock vehicle; every field is a mutable var with a default, so Gson can fill any
 * subset. SerializedName renames stockId to "carrosWebId" (read also as VehicleModel's "CarrosWebId") and chassis to
 * "chassi" on the wire.
 * Defaults set type, status and registerOrigin to ids 1, 1 and 9; pass null to clear them. Gson
 * skips null fields unless serializeNulls is set, so those keys then leave the JSON.
 */
data class VehicleModelRequest(
    var id: Long = 0,
    @SerializedName(value = "carrosWebId", alternate = ["CarrosWebId"])
    var stockId: Long? = null,
    var armoured: Boolean? = null,
    var type: GenericId? = GenericId(1),
    var brand: GenericId? = null,
    var model: GenericId? = null,
    var modelYear: Long? = null,
    var manufactureYear: Long? = null,
    var version: GenericId? = null,
    var color: GenericId? = null,
    var fuel: GenericId? = null,
    var transmission: GenericId? = null,
    var doors: GenericId? = null,
    var mileage: Int? = null,
    var plate: String? = null,
    var style: GenericId? = null,
    var cylinderCapacity: GenericId? = null,
    var optional: MutableList<GenericId>? = null,
    var observation: String? = null,
    var characteristics: MutableList<GenericId>? = null,
    var purchasePrice: String? = null,
    var price: String? = null,
    var duplicate: Duplicate? = null,
    // Uses the db-level GenericId, not the request-level one
    var priceType: br.com.brabeza.cockpit.datastock.models.db.GenericId? = null,
    var duplicated: Boolean? = null,
    var limitedLead: Int? = null,
    var replicate: Boolean? = null,
    var evaluateID: Long? = null,
    var channels: MutableList<Channel>? = null,
    var condition: GenericId? = null,
    var registerOrigin: GenericId? = GenericId(9),
    var status: GenericId? = GenericId(1),
    var photos: MutableList<Photo>? = null,
    var videos: Videos? = null,
    var quality: Quality? = null,
    var catalogOptionalByVersion: Boolean? = null,
    var suggestionPrice: SuggestionPrice? = null,
    @SerializedName("chassi")
    var chassis: String? = null
)
