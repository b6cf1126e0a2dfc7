/*
 * Stores one VehicleInfo as a vehicle_info row owned by a customer-vehicles row through
 * customerVehiclesId. Deleting that parent deletes its rows, and the indexed column keeps lookups
 * by parent cheap.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.torritec.sdk.data.CustomerVehicles.VehicleInfo

@Entity(
        tableName = "vehicle_info",
        foreignKeys = [
    ForeignKey(entity = CustomerVehiclesEntity::class,
            parentColumns = ["id"], childColumns = ["customerVehiclesId"],
            onDelete = ForeignKey.CASCADE)
        ])
data class VehicleInfoEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        @ColumnInfo(index = true)
        val customerVehiclesId: Long,
        val vin: String?,
        val make: String?,
        val model: String?,
        val stock: String?,
        val year: String?,
        val color: String?
) {
    companion object {
        /**
         * id is 0 so Room generates it. The customerVehiclesId passed in must name an existing
         * parent row, or the foreign key rejects the insert.
         */
        fun from(info: VehicleInfo, customerVehiclesId: Long): VehicleInfoEntity {
            return VehicleInfoEntity(
                    id = 0,
                    customerVehiclesId = customerVehiclesId,
                    vin = info.vin,
                    make = info.make,
                    model = info.model,
                    stock = info.stock,
                    year = info.year,
                    color = info.color
            )
        }
    }

    /**
     * Against a VehicleInfo this compares only the six value fields, ignoring id and
     * customerVehiclesId. Any other argument falls to Any.equals, so two entities are equal only
     * when they are the same instance.
     */
    override fun equals(other: Any?): Boolean = (other as? VehicleInfo)?.let {
        return@let vin == it.vin
                && make == it.make
                && model == it.model
                && stock == it.stock
                && year == it.year
                && color == it.color
    } ?: super.equals(other)

    /**
     * The hash depends on id alone, so entities not yet inserted all share the hash of 0.
     */
    override fun hashCode()  = id.hashCode()

    /**
     * vehicle_info has no column for the last argument, so it is always rebuilt as an empty list.
     */
    fun toVehicleInfo(): VehicleInfo {
        return VehicleInfo(
                vin, make, model, stock, year, color,
                emptyList()
        )
    }
}
