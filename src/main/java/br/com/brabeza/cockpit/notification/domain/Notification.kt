/*
 * Models a single notification: an id, owning product and user, display text, status, lifecycle
 * timestamps kept as strings, and its list of actions. Every field except logo is either private
 * or has a private setter. equals, hashCode and toString all cover the same fifteen fields, and
 * comparing notificationActions calls Action.equals on each element.
 */
package br.com.brabeza.cockpit.notification.domain

class Notification {
    private var id: String? = null
    var productId: String? = null
        private set
    private var userId: Int = 0
    var title: String? = null
        private set
    private var image: String? = null
    /**
     * Unlike its neighbours, logo has a public setter, so callers can replace it after the object
     * is built. Changing it changes both equals and hashCode.
     */
    var logo: String? = null
    var description: String? = null
        private set
    private var status: Int = 0
    var createdAt: String? = null
        private set
    private var updatedAt: String? = null
    var readAt: String? = null
        private set
    private var interectedAt: String? = null
    private var expiredAt: String? = null
    private var deletedAt: String? = null
    var notificationActions: List<Action>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notification) return false

        if (id != other.id) return false
        if (productId != other.productId) return false
        if (userId != other.userId) return false
        if (title != other.title) return false
        if (image != other.image) return false
        if (logo != other.logo) return false
        if (description != other.description) return false
        if (status != other.status) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (readAt != other.readAt) return false
        if (interectedAt != other.interectedAt) return false
        if (expiredAt != other.expiredAt) return false
        if (deletedAt != other.deletedAt) return false
        // List equality checks the size and then each Action in order, so the same actions in
        // another order make two notifications unequal. A null list never equals an empty one.
        if (notificationActions != other.notificationActions) return false

        return true
    }

    /**
     * Null fields contribute 0, so any two notifications that equals accepts hash alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (productId?.hashCode() ?: 0)
        // Each step multiplies by 31 and can overflow Int, which wraps silently and still yields a
        // usable hash.
        result = 31 * result + userId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + status
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (readAt?.hashCode() ?: 0)
        result = 31 * result + (interectedAt?.hashCode() ?: 0)
        result = 31 * result + (expiredAt?.hashCode() ?: 0)
        result = 31 * result + (deletedAt?.hashCode() ?: 0)
        result = 31 * result + (notificationActions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Notification(id=$id, productId=$productId, userId=$userId, title=$title, image=$image, logo=$logo, description=$description, status=$status, createdAt=$createdAt, updatedAt=$updatedAt, readAt=$readAt, interectedAt=$interectedAt, expiredAt=$expiredAt, deletedAt=$deletedAt, notificationActions=$notificationActions)"
    }
}
