/*
 * Holds one action attached to a notification, with position, title and url readable from outside
 * and the other fields visible only through equals, hashCode and toString. All three overrides
 * cover the same seven fields, so two actions are equal only when every field matches.
 */
package br.com.brabeza.cockpit.notification.domain

class Action {
    var position: Int = 0
        private set
    var title: String? = null
        private set
    var url: String? = null
        private set
    private var deepLinkAndroid: String? = null
    private var deepLinkIos: String? = null
    private var id: String? = null
    private var interectedAt: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false

        if (position != other.position) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (deepLinkAndroid != other.deepLinkAndroid) return false
        if (deepLinkIos != other.deepLinkIos) return false
        if (interectedAt != other.interectedAt) return false

        return true
    }

    /**
     * Null fields count as 0.
     */
    override fun hashCode(): Int {
        // Starts from position and folds in each field as 31 * result + fieldHash. For position 2
        // with every other field null, the result is 2 * 31^6 = 1775007362.
        var result = position.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (deepLinkAndroid?.hashCode() ?: 0)
        result = 31 * result + (deepLinkIos?.hashCode() ?: 0)
        result = 31 * result + (interectedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Action(position=$position, id=$id, title=$title, url=$url, deepLinkAndroid=$deepLinkAndroid, deepLinkIos=$deepLinkIos, interectedAt=$interectedAt)"
    }
}
