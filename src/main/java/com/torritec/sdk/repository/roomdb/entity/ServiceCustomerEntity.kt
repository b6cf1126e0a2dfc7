package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torritec.sdk.data.ServiceCustomer

@Entity(
    tableName = "service_customer",
    indices = [Index("account_id")]
)
data class ServiceCustomerEntity(
    @field:PrimaryKey(autoGenerate = true) val idKey: Long = 0,
    @field:ColumnInfo(name = "account_id") val accountId: Long,
    @field:ColumnInfo(name = "id") val id: String,
    @field:ColumnInfo(name = "name") val name: String
) {

    /**
     * A null customer gives false, because the non-null id can't equal null and the name check is
     * then skipped.
     */
    fun equalTo(customer: ServiceCustomer?) =
        id == customer?.id && name == customer.name

    fun toServiceCustomer(): ServiceCustomer = ServiceCustomer().setId(id).setName(name)

    companion object {
        fun from(serviceCustomer: ServiceCustomer, accountId: Long) = ServiceCustomerEntity(
            0,
            accountId,
            serviceCustomer.id,
            serviceCustomer.name
        )

        // Sizes must match, and then every row must find its customer by id with equal id and
        // name. For example, rows A and B against keys A and C fail at B.
        fun serviceCustomersEqual(
            dbCustomers: List<ServiceCustomerEntity>,
            accountCustomers: Map<String, ServiceCustomer>
        ): Boolean {
            if (dbCustomers.size != accountCustomers.size) {
                return false
            }
            for (dbCust in dbCustomers) {
                val acctCust = accountCustomers[dbCust.id]
                if (!dbCust.equalTo(acctCust)) {
                    return false
                }
            }
            return true
        }
    }
}
