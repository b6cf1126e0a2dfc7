/*
 * Holds one damage type entry as a DamageData data class, with priority and favorite as plain
 * integers.
 */
package com.torritec.sdk.data.damagetag

data class Type(override val name: String,
                val count: Int,
                val autoImsCode: Int,
                val priority: Int,
                val favorite: Int,
                val categoryId: Int,
                val langCode: String = "en_US"): DamageData()
