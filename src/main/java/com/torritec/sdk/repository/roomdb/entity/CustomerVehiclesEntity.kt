/*
 * Room row holding, per user account, a customer ID and its update time, with a companion that
 * builds rows from CustomerVehicles and checks stored rows against a map of fresh values keyed by
 * customer ID.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torritec.sdk.data.CustomerVehicles
import com.torritec.sdk.repository.roomdb.entity.complex.CustomerVehiclesWithData
import java.util.Date

/**
 * Rows cascade away with their account, and customerId is indexed for lookups by customer.
 */
@Entity(
        tableName = "customer_vehicles_table",
        foreignKeys = [ForeignKey(
                entity = UserAccountEntity::class,
                parentColumns = ["id"],
                childColumns = ["accountId"],
                onDelete = ForeignKey.CASCADE
        )],
        indices = [Index("customerId")]
)
data class CustomerVehiclesEntity(
        @PrimaryKey(autoGenerate = true) val id: Long = 0L,
        @ColumnInfo(index = true) val accountId: Long,
        val updateTime: Date?,
        val customerId: String?
) {
    companion object {
        fun customerVehiclesEqual(
                customerVehiclesDb: List<CustomerVehiclesWithData>,
                customerVehicles: Map<String, CustomerVehicles>
        ): Boolean {

            // A size mismatch fails at once; otherwise each stored row finds its entry by
            // customerId, so two stored rows with one customerId can both match the same map entry
            // while another key goes unchecked.
            if (customerVehiclesDb.size != customerVehicles.size) {
                return false
            }

            customerVehiclesDb.forEach {
                if (!it.equalTo(customerVehicles[it.customerVehicles.customerId])) {
                    return false
                }
            }

            return true
        }

        /**
         * Only updateTime and customerId are copied; id stays 0 so Room assigns one on insert.
         */
        fun from(customerVehicles: CustomerVehicles, accountId: Long): CustomerVehiclesEntity =
                CustomerVehiclesEntity(
                        accountId = accountId,
                        updateTime = customerVehicles.updateTime,
                        customerId = customerVehicles.customerId
                )
    }
}
