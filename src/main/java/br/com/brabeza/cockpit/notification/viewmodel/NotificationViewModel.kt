/*
 * The notification centre's state: the first page, each next page, the unread count, loading and
 * the error, fetched through the interactor that the screen sets.
 */
package br.com.brabeza.cockpit.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.notification.domain.NotificationErrorModel
import br.com.brabeza.cockpit.notification.domain.NotificationResponse
import br.com.brabeza.cockpit.notification.infra.Resource
import br.com.brabeza.cockpit.notification.infra.Status
import br.com.brabeza.cockpit.notification.interactors.NotificationInteractor
import kotlinx.coroutines.launch

class NotificationViewModel : ViewModel() {

    var interactor: NotificationInteractor? = null

    val notifications = MutableLiveData<NotificationResponse?>()
    val notificationNextPage = MutableLiveData<NotificationResponse?>()
    val totalUnread = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<NotificationErrorModel?>()

    private var pageIndex = FIRST_PAGE

    /** Reloads from the first page. */
    fun getNotifications(productIds: List<String>) {
        pageIndex = FIRST_PAGE
        load(productIds, notifications)
    }

    fun nextPage(productIds: List<String>) {
        pageIndex++
        load(productIds, notificationNextPage)
    }

    fun getNotificationsUnreadCount() {
        val interactor = interactor ?: return
        viewModelScope.launch {
            val result = interactor.getNotificationsUnreadCount()
            if (result.status == Status.SUCCESS) totalUnread.value = result.data?.totalUnread?.toInt() ?: 0
        }
    }

    private fun load(productIds: List<String>, target: MutableLiveData<NotificationResponse?>) {
        val interactor = interactor ?: return
        loading.value = true
        viewModelScope.launch {
            val result: Resource<NotificationResponse, NotificationErrorModel> = interactor.getNotifications(productIds, pageIndex)
            loading.value = false
            if (result.status == Status.SUCCESS) target.value = result.data else error.value = result.error ?: NotificationErrorModel()
        }
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
