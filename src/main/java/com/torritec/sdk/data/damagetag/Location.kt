/*
 * A named damage location with count and autoImsCode; langCode falls back to DEFAULT_LANG_CODE.
 */
package com.torritec.sdk.data.damagetag

import com.torritec.sdk.data.damagetag.DamageTaggingConstants.DEFAULT_LANG_CODE

data class Location(
    override val name: String,
    val count: Int,
    val autoImsCode: Int,
    val langCode: String = DEFAULT_LANG_CODE
): DamageData()
