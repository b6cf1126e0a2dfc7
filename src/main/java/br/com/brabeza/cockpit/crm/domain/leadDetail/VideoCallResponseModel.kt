/*
 * Video-call payload carried by VideoCallBodyResponseModel: a meeting id, a token, and the
 * JoinInfo that holds the attendee's jwtToken.
 */
package br.com.brabeza.cockpit.crm.domain.leadDetail

import com.google.gson.annotations.SerializedName

data class VideoCallResponseModel(
    @SerializedName("meetingId")
    val meetingId: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("joinInfo")
    val joinInfo: JoinInfo
)
