/*
 * Maps a Type to and from a record of its name, numeric code, favorite value and language code.
 */
package com.torritec.sdk.repository.roomdb.entity.damagetag

import com.torritec.sdk.data.damagetag.Type

data class DamageTypeEntity(
    val id: Long = 0,
    val autoImsCode: Int = 0,
    val name: String,
    val favorite: Int,
    val langCode: String
) {
    /**
     * The second, fourth and sixth arguments are fixed at -1, and id and langCode are not passed
     * on.
     */
    fun toType(): Type = Type(
        name,
        -1,
        autoImsCode,
        -1,
        favorite,
        -1
    )

    companion object {
        fun from(type: Type): DamageTypeEntity = DamageTypeEntity(
            name = type.name,
            autoImsCode = type.autoImsCode,
            favorite = type.favorite,
            langCode = type.langCode
        )
    }
}
