package br.com.brabeza.cockpit.datastock.models

/**
 * Data class to store the datastock logo urls
 */
data class ChannelLogoModel(
        /**
         * Current channel identifier
         */
        val channelId: Int,

        /**
         * Channel logo url to be shown as icons
         */
        val iconUrl: String,

        /**
         * Channel logo url to detail view
         */
        val logoUrl: String
)
