/*
 * Declares conversion of a shot-lists API response into ShotList models, plus extraction of a
 * major version number.
 */
package com.torritec.sdk.api

import com.torritec.sdk.data.ShotList
import com.torritec.sdk.data.api.response.ShotListsApiResponse

interface ApiResponseHelper {
    var shotListsApiResponseVersionNumber: Int

    fun getMajorVersionNumber(version: String): Int

    fun shotListsApiResponseToShotLists(response: ShotListsApiResponse): List<ShotList>
}
