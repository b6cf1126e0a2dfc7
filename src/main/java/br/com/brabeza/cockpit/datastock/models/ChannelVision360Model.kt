/*
 * Models a 360-vision channel from an id, description and icon resource, leaving every other
 * channel member null; only the logo and icon urls can be set later.
 */
package br.com.brabeza.cockpit.datastock.models

data class ChannelVision360Model(

        override val id: Int,
        override val description: String?,
        override val iconRes: Int

) : ChannelsVehicleInterface {

    override val url: Nothing? = null

    override val modality: Nothing? = null

    override val infractions: Nothing? = null

    /**
     * Declared in the body rather than the constructor, so it is left out of the data class's
     * equals, hashCode, toString and copy.
     */
    override var logoUrl: String? = null

    override var iconUrl: String? = null

    override val publishId: String? = null

    override val status: Nothing? = null
}
