/*
 * Stores one wireframe model, a name and icon URL, as a child row of a wireframe group, deleted
 * with that group.
 */
package com.torritec.sdk.repository.roomdb.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.torritec.sdk.data.api.response.wireframes.WireframeModelsItem

@Entity(
        tableName = "wireframe_group_model",
        foreignKeys = [
            ForeignKey(entity = WireframeGroupEntity::class,
                    parentColumns = ["id"], childColumns = ["wireframeGroupId"],
                    onDelete = ForeignKey.CASCADE)
        ]
)
data class WireframeGroupModelEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        @ColumnInfo(index = true)
        val wireframeGroupId: Long,
        val name: String?,
        val iconUrl: String?
) {
    companion object {
        /**
         * id is 0 so Room generates it. wireframeGroupId must be an existing wireframe_group id.
         */
        fun from(model: WireframeModelsItem, wireframeGroupId: Long): WireframeGroupModelEntity {
            return WireframeGroupModelEntity(
                    id = 0,
                    wireframeGroupId = wireframeGroupId,
                    name = model.name,
                    iconUrl = model.iconUrl
            )
        }
    }

    /**
     * Against a WireframeModelsItem only name and iconUrl are compared. Otherwise equality falls
     * to instance identity.
     */
    override fun equals(other: Any?): Boolean = (other as? WireframeModelsItem)?.let {
        return@let name == it.name && iconUrl == it.iconUrl
    } ?: super.equals(other)

    /**
     * The hash uses id alone, so rows not yet inserted all hash alike.
     */
    override fun hashCode() = id.hashCode()

    /**
     * Only name and iconUrl are restored, since nothing else is stored.
     */
    fun toWireframeGroupModel(): WireframeModelsItem {
        return WireframeModelsItem(name, iconUrl)
    }
}
