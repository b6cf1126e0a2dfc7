/*
 * The notification centre's requests over NotificationService (a Retrofit built on the
 * notification base URL), run on the IO dispatcher through NetworkBoundResource.
 */
package br.com.brabeza.cockpit.notification.infra.repositories

import br.com.brabeza.cockpit.notification.domain.BaseResponse
import br.com.brabeza.cockpit.notification.domain.BaseSubscriber
import br.com.brabeza.cockpit.notification.domain.NotificationCountResponse
import br.com.brabeza.cockpit.notification.domain.NotificationErrorModel
import br.com.brabeza.cockpit.notification.domain.NotificationResponse
import br.com.brabeza.cockpit.notification.domain.PostPushRequestModel
import br.com.brabeza.cockpit.notification.infra.NetworkBoundResource
import br.com.brabeza.cockpit.notification.infra.Resource
import br.com.brabeza.cockpit.notification.infra.services.NotificationService
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit

/**
 * Generic casts below are unchecked at runtime, so a type-argument mismatch shows up only where
 * the data is later read.
 */
@Suppress("UNCHECKED_CAST")
class NotificationRepository(val retrofit: Retrofit) {

    /**
     * The service is created once per repository and uses the base URL of the Retrofit it is
     * given.
     */
    private val service = retrofit.create(NotificationService::class.java)

    /** One page of the notifications of the given products (ids sent comma-separated). */
    suspend fun getNotifications(produtoId: List<String>, pageIndex: Int) =
        object : NetworkBoundResource<NotificationResponse, BaseResponse<NotificationResponse>, NotificationErrorModel>(Dispatchers.IO) {
            // Product ids are joined with commas, for example ["12", "34"] becomes "12,34".
            // pageIndex is passed as given, and the page size is always PAGE_SIZE.
            override fun createCall() = service.getNotifications(produtoId.joinToString(","), pageIndex, PAGE_SIZE)
                as ApiResponse<BaseResponse<NotificationResponse>?, NotificationErrorModel?>
            // Unwraps the BaseResponse envelope, so a null body or null data yields null data.
            override fun processResponse(response: ApiSuccessResponse<BaseResponse<NotificationResponse>?, NotificationErrorModel?>) =
                response.body?.data
        }.asResource() as Resource<NotificationResponse, NotificationErrorModel>

    /**
     * Unread count of notifications, fetched on the IO dispatcher and unwrapped from its envelope
     * the same way as getNotifications.
     */
    suspend fun getNotificationsUnreadCount() =
        object : NetworkBoundResource<NotificationCountResponse, BaseResponse<NotificationCountResponse>, NotificationErrorModel>(Dispatchers.IO) {
            override fun createCall() = service.getNotificationsUnreadCount()
                as ApiResponse<BaseResponse<NotificationCountResponse>?, NotificationErrorModel?>
            override fun processResponse(response: ApiSuccessResponse<BaseResponse<NotificationCountResponse>?, NotificationErrorModel?>) =
                response.body?.data
        }.asResource() as Resource<NotificationCountResponse, NotificationErrorModel>

    /** Subscribes a device's push token to the notification centre; the caller runs it. */
    fun postPush(request: PostPushRequestModel) =
        object : NetworkBoundResource<BaseSubscriber, BaseSubscriber, NotificationErrorModel>(Dispatchers.IO) {
            override fun createCall() = service.postPush(request) as ApiResponse<BaseSubscriber?, NotificationErrorModel?>
            // Unlike the other two requests, the subscriber body is returned as it is, with no
            // data envelope to unwrap.
            override fun processResponse(response: ApiSuccessResponse<BaseSubscriber?, NotificationErrorModel?>) = response.body
        }

    companion object {
        /**
         * Sent as the page size on every getNotifications request.
         */
        const val PAGE_SIZE = 10
    }
}
