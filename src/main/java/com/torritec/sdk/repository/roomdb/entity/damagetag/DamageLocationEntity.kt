/*
 * Maps a Location to and from a record of its name, numeric code and language code.
 */
package com.torritec.sdk.repository.roomdb.entity.damagetag

import com.torritec.sdk.data.damagetag.Location

data class DamageLocationEntity(
    val id: Long = 0L,
    val autoImsCode: Int = 0,
    val name: String,
    val langCode: String
) {
    /**
     * The second argument is always -1, and id and langCode are not passed on.
     */
    fun toLocation(): Location = Location(
        name,
        -1,
        autoImsCode
    )

    companion object {
        fun from(location: Location): DamageLocationEntity = DamageLocationEntity(
            name = location.name,
            autoImsCode = location.autoImsCode,
            langCode = location.langCode
        )
    }
}
