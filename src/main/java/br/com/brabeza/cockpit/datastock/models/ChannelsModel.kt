/*
 * Holds a partner's channel list as Gson reads it from JSON. Each channel carries optional
 * authentication data and its listing modalities with quota counts. Modality gives every field a
 * default, so it can be built empty and then filled from a LegacyModalidade through its secondary
 * constructor.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.cockpit.datastock.models.legacy.LegacyModalidade
import com.google.gson.annotations.SerializedName

data class ChannelsModel(
    @SerializedName("channels")
    val channels: List<Channel>,
    @SerializedName("partnerId")
    val partnerId: String
) {
    data class Channel(
        @SerializedName("active")
        val active: Boolean,
        @SerializedName("authenticate")
        val authenticate: Authenticate?,
        @SerializedName("channelId")
        val channelId: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("hasVersion")
        val hasVersion: Boolean,
        @SerializedName("iconUrl")
        val iconUrl: String,
        @SerializedName("logoUrl")
        val logoUrl: String,
        @SerializedName("modalities")
        var modalities: List<Modality>
    ) {
        /**
         * Left null on the channel when the JSON has no authenticate object.
         */
        data class Authenticate(
            @SerializedName("description")
            val description: String,
            @SerializedName("id")
            val id: Int
        )

        data class Modality(
            @SerializedName("available_listings")
            var availableListings: Int = 0,
            @SerializedName("description")
            var description: String = "",
            @SerializedName("isUnlimited")
            var isUnlimited: Boolean = false,
            @SerializedName("listing_type_id")
            var listingTypeId: String = "",
            @SerializedName("remaining_listings")
            var remainingListings: Int = 0,
            @SerializedName("used_listings")
            var usedListings: Int = 0,
            var vehicleModalityType: VehicleType? = null,
            var hasChannelVersion: Boolean = false
        ) {

            /**
             * Calls the all-defaults primary constructor, so usedListings, vehicleModalityType and
             * hasChannelVersion keep 0, null and false.
             */
            constructor(legacyModel: LegacyModalidade) : this() {
                this.description = legacyModel.nomeModalidade
                // remainingListings and the unlimited flag read the same legacy value, so 9999
                // gives 9999 and true, while 9998 stays limited.
                this.remainingListings = legacyModel.modalidadeQuantidadeDisponivel
                // A legacy available quantity of 9999 or more means the modality is unlimited
                this.isUnlimited = legacyModel.modalidadeQuantidadeDisponivel >= 9999
                this.listingTypeId = legacyModel.id.toString()
                // The legacy total quantity, not the available one, becomes availableListings.
                this.availableListings = legacyModel.modalidadeQuantidadeTotal
            }

            data class VehicleType(
                var id: Int,
                var description: String
            )
        }
    }

}
