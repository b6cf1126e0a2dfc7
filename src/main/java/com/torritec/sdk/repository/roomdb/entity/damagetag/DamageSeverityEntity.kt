/*
 * Maps a Severity to and from a record of its name, numeric code and language code.
 */
package com.torritec.sdk.repository.roomdb.entity.damagetag

import com.torritec.sdk.data.damagetag.Severity

data class DamageSeverityEntity(
    val id: Long = 0,
    val autoImsCode: Int = 0,
    val name: String,
    val langCode: String
) {

    /**
     * Fills the second and fourth arguments with a fixed -1, and does not pass on id or langCode.
     */
    fun toSeverity(): Severity = Severity(
        name,
        -1,
        autoImsCode,
        -1
    )

    companion object {
        fun from(severity: Severity): DamageSeverityEntity = DamageSeverityEntity(
            name = severity.name,
            autoImsCode = severity.autoImsCode,
            langCode = severity.langCode
        )
    }
}
