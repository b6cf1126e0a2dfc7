/*
 * Holds one notification action as read by Gson, whose SerializedName annotations map capitalised
 * JSON keys such as "DeepLinkAndroid" onto the private fields. Only the Android deep link is
 * exposed, through getDeepLinkAndroid. The other five fields are visible only via equals, hashCode
 * and toString, which all cover the same six fields.
 */
package br.com.brabeza.cockpit.notification.domain

import com.google.gson.annotations.SerializedName

class NotificationAction {
    @SerializedName("Id")
    private val id: String? = null

    @SerializedName("Title")
    private val title: String? = null

    @SerializedName("Url")
    private val url: String? = null

    /**
     * The fields are vals initialised to null, so values arrive only through Gson's reflective
     * field writes. An instance built by its constructor has all six fields null.
     */
    @SerializedName("DeepLinkAndroid")
    private val deepLinkAndroid: String? = null

    @SerializedName("DeepLinkIos")
    private val deepLinkIos: String? = null

    @SerializedName("InterectedAt")
    private val interectedAt: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationAction) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (deepLinkAndroid != other.deepLinkAndroid) return false
        if (deepLinkIos != other.deepLinkIos) return false
        if (interectedAt != other.interectedAt) return false

        return true
    }

    fun getDeepLinkAndroid(): String? {
        return this.deepLinkAndroid
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (deepLinkAndroid?.hashCode() ?: 0)
        result = 31 * result + (deepLinkIos?.hashCode() ?: 0)
        result = 31 * result + (interectedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationAction(id=$id, title=$title, url=$url, deepLinkAndroid=$deepLinkAndroid, deepLinkIos=$deepLinkIos, interectedAt=$interectedAt)"
    }
}
