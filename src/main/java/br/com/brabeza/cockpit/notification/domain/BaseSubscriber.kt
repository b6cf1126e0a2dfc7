/*
 * Wraps a nullable SubscriberResponse, and equality, hashing and toString depend only on that one
 * field.
 */
package br.com.brabeza.cockpit.notification.domain

class BaseSubscriber {
  var data: SubscriberResponse? = null
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BaseSubscriber) return false

    // Two instances whose data are both null compare equal.
    if (data != other.data) return false

    return true
  }

  /**
   * Returns 0 when data is null.
   */
  override fun hashCode(): Int {
    return data?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "BaseSubscriber(data=$data)"
  }
}
