/*
 * Holds nullable brand, model, year, channel, version and type ids, each defaulting to 0.
 */
package br.com.brabeza.cockpit.datastock.models

class VersionChannelRequest(
    val brandId: Long? = 0,
    val modelId: Long? = 0,
    val modelYear: Long? = 0,
    val channelId: Long? = 0,
    val versionId: Long? = 0,
    val vehicleType: Long? = 0
)
