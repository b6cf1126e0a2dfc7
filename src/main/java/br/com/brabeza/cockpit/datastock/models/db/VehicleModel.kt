/*
 * Holds one vehicle's stock data as a mutable record mapped by Gson, with lookup values such as
 * brand, model, version and color kept as nested objects. Three JSON keys differ from the property
 * names through @SerializedName, and draftID and photosUpdate carry the project's @Exclude marker.
 * The computed description is a getter rather than a constructor property, so it stays out of the
 * generated equals, hashCode, copy and toString, and Gson does not serialize it because it has no
 * backing field.
 */
package br.com.brabeza.cockpit.datastock.models.db

import br.com.brabeza.network.utils.Exclude
import com.google.gson.annotations.SerializedName
import java.util.Locale
import org.apache.commons.lang3.text.WordUtils

/**
 * Only id and photosUpdate are non-null. The type and status properties default to GenericId(1,
 * null) and registerOrigin defaults to GenericId(9, null), so a newly built instance already
 * carries these ids. In description, each name is lowercased before it is capitalized, so brand
 * ALPHA MOTORS and model X ONE become Alpha Motors X One. A null brand gives a leading space, as
 * in " X One".
 */
data class VehicleModel(
        @Exclude
        var draftID: Long? = null,

        var id: Long = 0,

        var hashId: String? = null,

        @SerializedName("CarrosWebId")
        var stockId: Long? = null,

        var armoured: Boolean ? = null,

        var type: GenericId? = GenericId(1, null),

        var brand: Brand? = null,

        var model: GenericId? = null,

        var modelYear: Long? = null,

        @SerializedName("midia")
        var media: List<Media>? = null,

        var manufactureYear: Long? = null,

        var version: GenericId? = null,

        var color: GenericId? = null,

        var fuel: GenericId? = null,

        var transmission: GenericId? = null,

        var doors: GenericId? = null,

        var style: GenericId? = null,

        var cylinderCapacity: GenericId? = null,

        var mileage: Int? = null,

        var plate: String? = null,

        var optional: List<GenericId>? = null,

        var observation: String? = null,

        var characteristics: List<GenericId>? = null,

        var purchasePrice: String? = null,

        var price: Float? = null,

        var priceType: GenericId? = null,

        var duplicated: Boolean? = null,

        var limitedLead: Int? = null,

        var replicate: Boolean? = null,

        var duplicate: Duplicate? = null,

        var evaluateID: Long? = null,

        var channels: List<Channel>? = null,

        var condition: GenericId? = null,

        var registerOrigin: GenericId? = GenericId(9, null),

        var status: GenericId? = GenericId(1, null),

        @Exclude
        var photosUpdate: Boolean = false,

        var photos: List<Photo>? = null,

        var videos: Videos? = null,

        var quality: Quality? = null,

        var catalogOptionalByVersion: Boolean? = null,

        var suggestionPrice: SuggestionPrice? = null,

        @SerializedName("chassi")
        var chassis: String? = null
) {
    // Brand and model names, each word capitalized, joined by a space
    val description: String
        get() = WordUtils.capitalize((brand?.description ?: "").lowercase(Locale.getDefault())) + " " +
                WordUtils.capitalize((model?.description ?: "").lowercase(Locale.getDefault()))
}
