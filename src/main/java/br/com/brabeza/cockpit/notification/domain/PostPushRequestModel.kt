/*
 * Carries a value, product identifier and device id under Gson key names, plus a platform field.
 */
package br.com.brabeza.cockpit.notification.domain

import com.google.gson.annotations.SerializedName

class PostPushRequestModel(
    @SerializedName("value")
    private val value: String?,
    @SerializedName("productIdentifier")
    private val productIdentifier: String?,
    @SerializedName("deviceId")
    private val deviceId: String?
) {

    /**
     * Platform is not a constructor parameter, so every instance carries 2.
     */
    @SerializedName("platform")
    private val platform: Int = 2

}
