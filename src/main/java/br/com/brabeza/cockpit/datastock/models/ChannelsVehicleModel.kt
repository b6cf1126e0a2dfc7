/*
 * Holds one sales channel of a vehicle as Gson reads it, carried between Android screens as a
 * Parcelable, with its status, modality and infractions as nested Serializable types that the
 * Parcel can carry. Identity rests only on the id and the status and modality fields, which equals
 * and hashCode read alike. The regionalization field is separate and mutable, and it never crosses
 * a Parcel, so a copy rebuilt from one has it null.
 */
package br.com.brabeza.cockpit.datastock.models

import android.os.Parcelable
import br.com.brabeza.cockpit.core.domain.StatusIntegration
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class ChannelsVehicleModel(
    @SerializedName("description")
    override val description: String? = null,
    @SerializedName("id")
    override val id: Int? = null,
    @SerializedName("modality")
    override val modality: Modality? = null,
    @SerializedName("status")
    override val status: Status? = null,
    @SerializedName("url")
    override val url: String? = null,
    @SerializedName("logoUrl")
    override var logoUrl: String? = null,
    @SerializedName("iconUrl")
    override var iconUrl: String? = null,
    @SerializedName("infractions")
    override val infractions: List<Infractions>? = null,
    @SerializedName("publishId")
    override val publishId: String? = null) : Parcelable, ChannelsVehicleInterface {

    /**
     * Declared outside the constructor, so it stays null here; being transient, Gson neither reads
     * nor writes it.
     */
    @Transient
    override val iconRes: Int? = null

    /**
     * How the dealer's regional publication is set for this channel; filled from the channel
     * configuration, not from the answer of the channel list.
     */
    @IgnoredOnParcel
    var regionalization: RegionalizationConfig? = null

    data class RegionalizationConfig(
        var activeRegionalization: Boolean? = null,
        var allowEditRegionalization: Boolean? = null,
        var priceLimitRegionalization: Float? = null
    ) : Serializable

    /**
     * Two channels match when the id and every status and modality field match; description, urls,
     * infractions, publishId and regionalization are ignored, so a channel whose logo changed
     * still counts as the same.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ChannelsVehicleModel) return false

        return this.id == other.id &&
            this.status?.id == other.status?.id &&
            this.status?.description == other.status?.description &&
            this.status?.message == other.status?.message &&
            this.modality?.id == other.modality?.id &&
            this.modality?.description == other.modality?.description
    }

    override fun hashCode(): Int {
        // Sums the hashes of exactly the fields equals compares, with null counting as 0: id 5
        // with no status or modality gives 5.
        var result = 0
        result += this.id.hashCode()
        result += this.status?.id.hashCode()
        result += this.status?.description.hashCode()
        result += this.status?.message.hashCode()
        result += this.modality?.id.hashCode()
        result += this.modality?.description.hashCode()
        return result
    }

    data class Status(

        @SerializedName("description")
        var description: String? = "",
        @SerializedName("id")
        var id: Int,
        @SerializedName("message")
        var message: String?
    ) : Serializable {

        /**
         * Builds a status from a StatusIntegration, taking its name as the description and its id
         * through toInt, with no message.
         */
        constructor(
            statusIntegration: StatusIntegration
        ) : this(
            description = statusIntegration.name,
            id = statusIntegration.id.toInt(),
            message = null
        )
    }

    data class Modality(
        @SerializedName("description")
        val description: String,
        @SerializedName("id")
        val id: String
        ) : Serializable

    data class Remedy(
        @SerializedName("message")
        val message: String?
        ) : Serializable

    data class Infractions(
        @SerializedName("reason")
        val reason: String?,
        @SerializedName("remedy")
        val remedy: List<Remedy>?
    ): Serializable
}
