/*
 * Loads notification pages through the repository and, before returning them, sets each
 * notification's logo from CDNProducts for the configured environment. The unread count is passed
 * straight through from the repository.
 */
package br.com.brabeza.cockpit.notification.interactors

import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.domain.CDNProducts
import br.com.brabeza.cockpit.notification.domain.NotificationErrorModel
import br.com.brabeza.cockpit.notification.domain.NotificationResponse
import br.com.brabeza.cockpit.notification.infra.Resource
import br.com.brabeza.cockpit.notification.infra.repositories.NotificationRepository

/**
 * Only the secondary constructor sets environment, so getNotifications needs an instance built
 * with it whenever a page holds notifications.
 */
class NotificationInteractor(private val repository: NotificationRepository) {

    private lateinit var environment: BrabezaNotification.Environment

    constructor(
        repository: NotificationRepository,
        environment: BrabezaNotification.Environment
    ) : this(repository) {
        this.environment = environment
    }

    suspend fun getNotifications(
        produtoId: List<String>,
        pageIndex: Int,
    ): Resource<NotificationResponse, NotificationErrorModel> {

        // The repository receives the full list of product ids and the page index.
        val result = repository.getNotifications(produtoId, pageIndex)

        // Each notification gets the logo of the product matching its id in the current environment
        result.data?.notifications?.forEach {
            // Logo becomes null when no product matches; the entries are changed in place, so the
            // returned result carries the logos.
            val loginProdId = CDNProducts.getBy(this.environment, it.productId)?.logo
            it.logo = loginProdId
        }

        return result
    }


    suspend fun getNotificationsUnreadCount() = repository.getNotificationsUnreadCount()
}
