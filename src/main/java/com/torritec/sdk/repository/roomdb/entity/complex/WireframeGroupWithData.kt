/*
 * Turns a stored wireframe group and its loaded model and wireframe rows into a WireframeGroup, or
 * compares them with one.
 */
package com.torritec.sdk.repository.roomdb.entity.complex

import androidx.room.Embedded
import androidx.room.Relation
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupEntity
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupModelEntity
import com.torritec.sdk.repository.roomdb.entity.WireframeGroupWireframeEntity

/**
 * Both lists are keyed by the group's id matching each child's wireframeGroupId, so a group loads its models and
 * wireframes together.
 */
data class WireframeGroupWithData(
    @Embedded
    val wireframeGroup: WireframeGroupEntity,

    @Relation(parentColumn = "id", entityColumn = "wireframeGroupId")
    val modelList: List<WireframeGroupModelEntity>,

    @Relation(parentColumn = "id", entityColumn = "wireframeGroupId")
    val wireFrameList : List<WireframeGroupWireframeEntity>
){
    /**
     * A null group always gives false, since the non-null model list cannot equal null; the
     * group's id plays no part.
     */
    fun equalTo(group: WireframeGroup?)= wireframeGroup.groupName == group?.groupName &&
        modelList == group?.models &&
        wireFrameList == group?.wireframes

    /**
     * Children are mapped in the order Room returned them; unlike shotlists, no order field is
     * rewritten.
     */
    fun toWireframeGroup()= WireframeGroup(
        wireframeGroup.groupName,
        modelList.map { it.toWireframeGroupModel() },
        wireFrameList.map { it.toWireframeGroupWireframe() }
    )
}
