/*
 * Describes one stock vehicle with its catalog references, prices, media and publication channels.
 * Equality and hashing use the same narrowed set of fields, so two copies that differ only in,
 * say, mileage or observation count as the same vehicle. A display name is built from the brand
 * and model descriptions.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.datastock.models.db.Media
import java.util.Locale
import org.apache.commons.lang3.text.WordUtils

/**
 * Properties declared var can be reassigned after construction; since photos and channelsPublished
 * feed equals and hashCode, changing them while the object sits in a hash-based set or map leaves
 * it under a stale hash.
 */
data class VehicleStockModel(
    val id: Long,
    val condition: GenericId? = null,
    val status: GenericId? = null,
    val type: GenericId? = null,
    val brand: Brand,
    val model: Model,
    var midia: List<Media>? = null,
    val version: Version?,
    val registerOrigin: GenericId? = null,
    val manufactureYear: Long,
    val modelYear: Long,
    val store: GenericId? = null,
    var photos: List<Photo>? = null,
    val stockDays: Long? = null,
    val purchasePrice: Float? = null,
    val price: Float,
    val color: GenericStringId? = null,
    val fuel: GenericStringId? = null,
    val transmission: GenericStringId? = null,
    val doors: GenericStringId? = null,
    val registerDate: String? = null,
    val plate: String? = null,
    val mileage: Long? = null,
    val characteristics: List<GenericId>? = null,
    val optional: List<GenericId>? = null,
    val observation: String? = null,
    val updateDate: String? = null,
    var channelsPublished: List<ChannelsVehicleModel>? = null,
    var priceType: GenericId? = null,
    var limitedLead: Int? = null
) {
    // Only identifying and listing-relevant fields take part; the cover photo is the one with order 0.
    override fun equals(other: Any?): Boolean {
        return other is VehicleStockModel
                && id == other.id
                && brand.id == other.brand.id
                && model.id == other.model.id
                && version?.id == other.version?.id
                && modelYear == other.modelYear
                && manufactureYear == other.manufactureYear
                && plate == other.plate
                && price == other.price
                && when (purchasePrice) {
            // A null purchase price matches only another null one.
            null -> other.purchasePrice == null
            else -> other.purchasePrice == purchasePrice
        }
                && photos?.firstOrNull { it.order == 0L }?.url == other.photos?.firstOrNull { it.order == 0L }?.url
                && channelsPublished == other.channelsPublished
    }

    /**
     * Folds in the same fields that equals compares, multiplying by 31 between steps, so equal
     * instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + brand.id.hashCode()
        result = 31 * result + model.id.hashCode()
        // Calling hashCode on a null id yields 0, so a missing version contributes 0.
        result = 31 * result + (version?.id.hashCode() ?: 0)
        result = 31 * result + modelYear.hashCode()
        result = 31 * result + manufactureYear.hashCode()
        result = 31 * result + (plate?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (purchasePrice?.hashCode() ?: 0)
        result = 31 * result + (photos?.firstOrNull { it.order == 0L }?.url.hashCode() ?: 0)
        result = 31 * result + (channelsPublished?.hashCode() ?: 0)
        return result
    }

    fun getDescription(): String {
        // Lowercases with the default locale, then capitalizes each whitespace-separated word, and
        // a null description becomes empty; brand "BRAND NAME" with model "X ONE" gives "Brand
        // Name X One".
        val brandFormatted = WordUtils.capitalize((brand.description ?: "").lowercase(Locale.getDefault()))
        val modelFormatted = WordUtils.capitalize((model.description ?: "").lowercase(Locale.getDefault()))
        // If both descriptions are null, the result is a single space.
        return "$brandFormatted $modelFormatted"
    }
}
