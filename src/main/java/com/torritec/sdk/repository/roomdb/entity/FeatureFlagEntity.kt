/*
 * Stores feature flags per user account in Room and converts them to and from FeatureFlag.
 * featureFlagsEqual compares a stored list with a fresh, possibly null list by name and enabled
 * state.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.torritec.sdk.data.FeatureFlag

@Entity(
        tableName = "feature_flags_table",
        foreignKeys = [ForeignKey(
                entity = UserAccountEntity::class,
                parentColumns = ["id"],
                childColumns = ["accountId"],
                onDelete = ForeignKey.CASCADE
        )]
)
data class FeatureFlagEntity(
        @PrimaryKey(autoGenerate = true) val id: Long = 0L,
        @ColumnInfo(index = true) val accountId: Long,
        val name: String?,
        val enabled: Boolean = false
) {

    /**
     * A null other always gives false, since the let yields null and null == true fails.
     */
    fun equalTo(other: FeatureFlag?): Boolean =
            name == other?.name && other?.let { enabled == it.isEnabled } == true

    fun toFeatureFlag(): FeatureFlag = FeatureFlag(
            name,
            enabled
    )

    companion object {
        fun featureFlagsEqual(
                featuresDb: List<FeatureFlagEntity>,
                features: List<FeatureFlag>?
        ): Boolean {
            // A null list never matches, even against an empty stored list, while an empty list
            // does match an empty stored list.
            if (features == null || featuresDb.size != features.size) {
                return false
            }
            for (featureDb in featuresDb) {
                // Entries pair by the first flag with the same name, so a stored name missing from
                // features fails through the null case.
                if (!featureDb.equalTo(features.firstOrNull { it.name == featureDb.name })) {
                    return false
                }
            }
            return true
        }

        fun from(featureFlag: FeatureFlag, accountId: Long): FeatureFlagEntity =
                FeatureFlagEntity(
                        accountId = accountId,
                        name = featureFlag.name,
                        enabled = featureFlag.isEnabled
                )
    }

}
