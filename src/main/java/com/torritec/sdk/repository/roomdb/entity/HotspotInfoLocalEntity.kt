/*
 * Stores named hotspots per shotlist; the three-part key lets one name repeat at different orders.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.Entity
import androidx.room.Index

@Entity(
    primaryKeys = ["shotlistId", "name", "order"],
    indices = [Index(value = ["shotlistId"])]
)
data class HotspotInfoLocalEntity(
    val shotlistId: String,
    val name: String,
    val order: Int
)
