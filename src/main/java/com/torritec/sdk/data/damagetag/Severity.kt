/*
 * Holds one damage severity entry as a DamageData data class, compared by all five fields.
 */
package com.torritec.sdk.data.damagetag

data class Severity(override val name: String,
                    val count: Int,
                    val autoImsCode: Int,
                    val categoryId: Int,
                    val langCode: String = "en_US"): DamageData()
