/*
 * Extends NetworkErrorModel, passing null to its constructor, and adds a nullable message.
 */
package br.com.brabeza.cockpit.notification.domain

import br.com.brabeza.network.model.NetworkErrorModel

class NotificationErrorModel : NetworkErrorModel(null) {
    val message: String? = null
}
