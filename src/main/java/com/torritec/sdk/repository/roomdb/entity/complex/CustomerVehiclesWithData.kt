package com.torritec.sdk.repository.roomdb.entity.complex

import androidx.room.Embedded
import androidx.room.Relation
import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.repository.roomdb.entity.CustomerVehiclesEntity
import com.torritec.sdk.repository.roomdb.entity.VehicleInfoEntity

/**
 * Room loads the row and every VehicleInfoEntity whose customerVehiclesId equals this row's id, so
 * one customer maps to a list of vehicles.
 */
data class CustomerVehiclesWithData (
    @Embedded
    val customerVehicles: CustomerVehiclesEntity,

    @Relation(parentColumn = "id", entityColumn = "customerVehiclesId")
    val vehicleInfoList : List<VehicleInfoEntity>
){
    /**
     * A null argument yields false, because customerId is compared against null.
     */
    fun equalTo(vehicles: CustomerVehicles?) :Boolean{
        return customerVehicles.customerId == vehicles?.customerId &&
                customerVehicles.updateTime == vehicles?.updateTime &&
                vehicleInfoList == vehicles?.vehicles
    }

    /**
     * Builds the domain object by converting each stored vehicle with toVehicleInfo.
     */
    fun toCustomerVehicles() : CustomerVehicles {
        return CustomerVehicles()
            .setUpdateTime(customerVehicles.updateTime)
            .setCustomerId(customerVehicles.customerId)
            .setVehicles(vehicleInfoList.map { it.toVehicleInfo() })
    }
}
