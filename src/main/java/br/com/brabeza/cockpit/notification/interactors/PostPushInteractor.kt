package br.com.brabeza.cockpit.notification.interactors

import br.com.brabeza.cockpit.notification.domain.PostPushRequestModel
import br.com.brabeza.cockpit.notification.infra.repositories.NotificationRepository

/**
 * Subscribes a device's push token to the notification centre (the push registration service
 * runs it).
 */
class PostPushInteractor(private val repository: NotificationRepository) {
    fun execute(request: PostPushRequestModel) = repository.postPush(request)
}
