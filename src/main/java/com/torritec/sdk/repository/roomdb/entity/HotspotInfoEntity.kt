/*
 * Room row for a named hotspot of a shotlist, with a mandatory flag and a label, converted to and
 * from HotspotInfo. Its equals and hashCode are hand-written: comparison against a HotspotInfo
 * uses content, anything else falls back to identity, and hashing uses only id.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.torritec.sdk.data.HotspotInfo

/**
 * Hotspot rows are deleted along with their parent shotlist row.
 */
@Entity(
        tableName = "hotspot_infos_table",
        foreignKeys = [ForeignKey(
                entity = ShotlistEntity::class,
                parentColumns = ["idKey"],
                childColumns = ["shotlistId"],
                onDelete = ForeignKey.CASCADE
        )]
)
data class HotspotInfoEntity(
        @PrimaryKey(autoGenerate = true) val id: Long = 0L,
        @ColumnInfo(index = true) val shotlistId: Long,
        val name: String,
        val mandatory: Boolean? = false,
        val label: String?
) {

    /**
     * Check if the other object (probably [HotspotInfo]) has the same name, mandatory, and label
     *
     * @param other
     * @return for a [HotspotInfo], true when equals(name, mandatory, label); otherwise identity equality
     */
    override fun equals(other: Any?): Boolean =
            if (other is HotspotInfo) {
                    // mandatory is nullable, so null and false differ here.
                    name == other.name && mandatory == other.mandatory && label == other.label
            } else {
                    super.equals(other)
            }

    override fun hashCode(): Int {
        // Rows built by from all hash to the same value while id is still 0.
        return id.hashCode()
    }

    override fun toString(): String {
        return "HotspotInfoEntity(id=$id, shotlistId=$shotlistId, name=$name, mandatory=$mandatory, label=$label)"
    }

    /**
     * id and shotlistId are dropped in the conversion.
     */
    fun toHotspotInfo(): HotspotInfo = HotspotInfo(name, mandatory, label)

    companion object {
        fun from(hotspotInfo: HotspotInfo, shotlistId: Long): HotspotInfoEntity =
                HotspotInfoEntity(
                        shotlistId = shotlistId,
                        name = hotspotInfo.name,
                        mandatory = hotspotInfo.mandatory,
                        label = hotspotInfo.label
                )
    }
}
