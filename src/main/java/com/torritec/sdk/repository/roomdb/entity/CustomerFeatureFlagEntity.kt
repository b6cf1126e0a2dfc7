/*
 * Caches an account's per-customer feature flags as one row per flag. It converts rows to and from
 * FeatureFlag and compares stored rows against a fetched map of customer to flags, so callers can
 * tell whether the cache differs.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torritec.sdk.data.FeatureFlag

@Entity(indices = [Index(value =["accountId", "customerId"], name = "index_customer_feature_flag_search")])
data class CustomerFeatureFlagEntity(@PrimaryKey(autoGenerate = true) val id: Long = 0,
                                     val accountId: Long,
                                     val customerId: String,
                                     @ColumnInfo(name = "feature") val name: String?,
                                     @ColumnInfo(name = "enabled") val enabled: Boolean = false) {
    /**
     * A null stored name becomes an empty string.
     */
    fun toFeatureFlag(): FeatureFlag {
        return FeatureFlag(name ?: "", enabled)
    }

    companion object {
        /**
         * Order does not matter: the lists must be the same size and every flag in l1 needs a
         * same-named flag in l2 with equal enabled state; a null l2 never matches.
         */
        private fun featureFlagListsEqual(l1: List<FeatureFlag>, l2: List<FeatureFlag>?): Boolean {
            return l2?.let { list2 ->
                (l1.size == list2.size) && l1.all {
                    val sameNamed = list2.find { flag -> flag.name == it.name }
                    (sameNamed != null) && (sameNamed.isEnabled == it.isEnabled)
                }
            } ?: false
        }

        /**
         * Rows are grouped by customerId before comparing, so rows for customers A and B against a
         * map holding only A fail the size check. A null map also fails, since its null size never
         * equals an Int.
         */
        fun featureFlagsEqual(featuresDb: List<CustomerFeatureFlagEntity>, features: Map<String, List<FeatureFlag>>?): Boolean {
            val featuresDbMap = featuresDb.groupBy({ it.customerId }) {
                it.toFeatureFlag()
            }
            return if (features?.size == featuresDbMap.size) {
                featuresDbMap.all {
                    featureFlagListsEqual(it.value, features[it.key])
                }
            } else false
        }

        fun from(featureFlag: FeatureFlag, customerId: String, accountId: Long): CustomerFeatureFlagEntity {
            return CustomerFeatureFlagEntity(
                accountId = accountId, customerId = customerId,
                name = featureFlag.name, enabled = featureFlag.isEnabled
            )
        }
    }
}
