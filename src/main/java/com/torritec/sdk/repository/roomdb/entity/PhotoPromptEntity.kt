/*
 * Converts vehicle photo prompts to and from rows of the photo_prompt table, with each row linked
 * to a vehicle info row through the indexed vehicleInfoId.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torritec.sdk.data.CustomerVehicles

@Entity(
    tableName = "photo_prompt",
    indices = [Index("vehicle_info_id")]
)
data class PhotoPromptEntity(
    @field:PrimaryKey(autoGenerate = true) val id: Long = 0,
    @field:ColumnInfo(name = "vehicle_info_id") val vehicleInfoId: Long,
    @field:ColumnInfo(name = "key") val key: String?,
    @field:ColumnInfo(name = "name") val name: String?)
{
    companion object {
        /**
         * The id of 0 lets Room assign a new key on insert, and key and name pass through
         * unchanged, nulls included.
         */
        fun from(photo: CustomerVehicles.VehicleInfo.PhotoPrompt, vehicleInfoId: Long) =
            PhotoPromptEntity(
                0,
                vehicleInfoId,
                photo.key,
                photo.name
            )
    }

    fun toPhotoPrompt() = CustomerVehicles.VehicleInfo.PhotoPrompt(
        key,
        name
    )
}
