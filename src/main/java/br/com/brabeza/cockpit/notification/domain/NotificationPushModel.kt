/*
 * Holds one notification decoded with Gson, where each SerializedName gives the capitalized JSON
 * key for its field; every field is nullable, so a key absent from the JSON leaves that field
 * null.
 */
package br.com.brabeza.cockpit.notification.domain

import com.google.gson.annotations.SerializedName

/**
 * Only id, title, description and notificationActions are public; the other fields are private, so
 * code outside the class cannot read them.
 */
data class NotificationPushModel(
    @SerializedName("Id") val id: String?,
    @SerializedName("ProductId") private val productId: String?,
    @SerializedName("UserId") private val userId: Int?,
    @SerializedName("Title") val title: String?,
    @SerializedName("Image") private val image: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("Status") private val status: Int?,
    @SerializedName("CreatedAt") private val createdAt: String?,
    @SerializedName("UpdatedAt") private val updatedAt: String?,
    @SerializedName("ReadAt") private val readAt: String?,
    @SerializedName("InterectedAt") private val interectedAt: String?,
    @SerializedName("ExpiredAt") private val expiredAt: String?,
    @SerializedName("DeletedAt") private val deletedAt: String?,
    @SerializedName("NotificationActions") val notificationActions: List<NotificationAction>?
)
