/*
 * Holds wireframe groups and hotspot wireframes keyed by name, each map replaced wholesale by its
 * setter, and derives a group's model names and a name-to-directory map from the stored groups.
 */
package com.torritec.sdk.data.wireframes

import com.torritec.sdk.data.api.response.wireframes.HotspotWireframe
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup
import java.io.File

class WireframeInfo {
    private var wireframeGroups: MutableMap<String, WireframeGroup> = mutableMapOf()
    var hotspotWireframes: MutableMap<String, List<HotspotWireframe>> = mutableMapOf()
        private set

    val wireframeGroupList: Map<String, WireframeGroup>
        get() = wireframeGroups

    /** A null map resets to an empty one. */
    fun setWireframeGroupList(map: Map<String, WireframeGroup>?) {
        wireframeGroups = map?.toMutableMap() ?: mutableMapOf()
    }

    /** A null map resets to an empty one. */
    fun setHotspotWireframeList(map: Map<String, List<HotspotWireframe>>?) {
        hotspotWireframes = map?.toMutableMap() ?: mutableMapOf()
    }

    fun getWireframeGroupModels(groupName: String): List<String> {
        // An unknown group or null models gives an empty list, and a model with a null name yields
        // an empty string in its place.
        return wireframeGroupList[groupName]?.models?.map { it.name ?: "" } ?: listOf()
    }

    fun getWireframeGroupToDirMap(groupName: String): Map<String, String> {
        val wireframeGroupToDirMap = HashMap<String, String>()

        wireframeGroupList[groupName]?.let { group ->
            group.wireframes?.forEach { wireframe ->
                val filename = if (wireframe.model == null) {
                    File.separator
                } else {
                    File.separator + wireframe.model + File.separator
                }

                val path = group.groupName + filename
                val name =
                    if (wireframe.model == null) group.groupName else "${group.groupName} ${wireframe.model}"

                // A null key is skipped, and a repeated name keeps the last path written.
                if (name != null) {
                    wireframeGroupToDirMap[name] = path
                }
            }
        }

        return wireframeGroupToDirMap
    }
}
