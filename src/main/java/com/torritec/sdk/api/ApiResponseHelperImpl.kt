/*
 * Maps a shot-lists API response into ShotList models, turning each closeup into a HotspotInfo
 * whose order is its position in the response list, and parses the leading number of a version
 * string.
 */
package com.torritec.sdk.api

import com.torritec.sdk.data.HotspotInfo
import com.torritec.sdk.data.ShotList
import com.torritec.sdk.data.api.response.CloseupResponse
import com.torritec.sdk.data.api.response.ShotListResponse
import com.torritec.sdk.data.api.response.ShotListsApiResponse

class ApiResponseHelperImpl : ApiResponseHelper {
    override var shotListsApiResponseVersionNumber = 1

    private fun closeupResponseToHotspotInfo(response: CloseupResponse): HotspotInfo {
        return HotspotInfo(response.name, response.mandatory, response.label)
    }

    private fun shotListResponseToShotList(response: ShotListResponse): ShotList {
        return ShotList(
            response.name,
            response.id,
            response.isDefault,
            response.closeups.mapIndexed { index, it -> closeupResponseToHotspotInfo(it).copy(order = index) })
    }

    override fun getMajorVersionNumber(version: String): Int {
        return try {
            // Takes the text before the first dot, so "2.5" gives 2; with no dot indexOf is -1 and
            // substring throws, and a non-numeric prefix also throws, both yielding -1.
            version.substring(0, version.indexOf('.')).toInt()
        } catch (exc: Exception) {
            -1
        }
    }

    override fun shotListsApiResponseToShotLists(response: ShotListsApiResponse): List<ShotList> {
        return response.shotlists.map { shotListResponseToShotList(it) }
    }
}
