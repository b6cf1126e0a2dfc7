/*
 * Stores one wireframe's name, model, URL and modified time as a child row of a wireframe group,
 * deleted with that group. from and toWireframeGroupWireframe convert to and from WireframeItem.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.torritec.sdk.data.api.response.wireframes.WireframeItem
import java.util.Date

@Entity(
        tableName = "wireframe_group_wireframe",
        foreignKeys = [
            ForeignKey(entity = WireframeGroupEntity::class,
                    parentColumns = ["id"], childColumns = ["wireframeGroupId"],
                    onDelete = ForeignKey.CASCADE)
        ]
)
data class WireframeGroupWireframeEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        @ColumnInfo(index = true)
        val wireframeGroupId: Long,
        val name: String?,
        val model: String?,
        val url: String?,
        val modifiedTimestamp: Date?
) {
    companion object {
        /**
         * id is 0 so Room generates it. wireframeGroupId must refer to an existing wireframe_group
         * row.
         */
        fun from(wf: WireframeItem, wireframeGroupId: Long): WireframeGroupWireframeEntity {
            return WireframeGroupWireframeEntity(
                    id = 0,
                    wireframeGroupId = wireframeGroupId,
                    name = wf.name,
                    model = wf.model,
                    url = wf.url,
                    modifiedTimestamp = wf.modifiedTimestamp
            )
        }
    }

    /**
     * Against a WireframeItem the four value fields are compared, with modifiedTimestamp compared
     * by Date equality. Any other argument is equal only to this same instance.
     */
    override fun equals(other: Any?): Boolean = (other as? WireframeItem)?.let {
        return@let name == it.name
                && model == it.model
                && url == it.url
                && modifiedTimestamp == it.modifiedTimestamp
    } ?: super.equals(other)

    /**
     * The hash comes from id alone, so unsaved rows share the hash of 0.
     */
    override fun hashCode() = id.hashCode()

    /**
     * Rebuilds the item from the four stored fields, in the same order that from read them.
     */
    fun toWireframeGroupWireframe(): WireframeItem {
        return WireframeItem(name, model, url, modifiedTimestamp)
    }
}
