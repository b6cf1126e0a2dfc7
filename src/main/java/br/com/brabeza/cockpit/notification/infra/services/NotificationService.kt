/*
 * Declares the Retrofit HTTP calls to the notification center: a paged notification list filtered
 * by product id, marking every notification read, the unread count, and registering a push
 * subscriber. Paths have no leading slash, so Retrofit resolves them against the base URL. Each
 * call returns an ApiResponse typed with its success body and NotificationErrorModel.
 */
package br.com.brabeza.cockpit.notification.infra.services

import br.com.brabeza.cockpit.notification.domain.BaseResponse
import br.com.brabeza.cockpit.notification.domain.BaseSubscriber
import br.com.brabeza.cockpit.notification.domain.NotificationCountResponse
import br.com.brabeza.cockpit.notification.domain.NotificationErrorModel
import br.com.brabeza.cockpit.notification.domain.NotificationResponse
import br.com.brabeza.cockpit.notification.domain.PostPushRequestModel
import br.com.brabeza.cockpit.notification.domain.ReadAllNotificationsResponse
import br.com.brabeza.network.utils.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationService {

    /**
     * The three query params are appended to the URL, for example
     * productId=A&pageIndex=0&pageSize=20.
     */
    @GET("api/central-de-notificacao/v1/notifications")
    fun getNotifications(
        @Query("productId") produtoId: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<BaseResponse<NotificationResponse>, NotificationErrorModel>

    /**
     * Sends a PATCH with no request body.
     */
    @PATCH("api/central-de-notificacao/v1/notifications/mark-read")
    fun markAllRead(): ApiResponse<ReadAllNotificationsResponse, NotificationErrorModel>

    @GET("api/central-de-notificacao/v1/notifications/unread_count")
    fun getNotificationsUnreadCount(): ApiResponse<BaseResponse<NotificationCountResponse>, NotificationErrorModel>

    /**
     * The converter serializes requestModel into the request body.
     */
    @POST("api/central-de-notificacao/v1/subscribers")
    fun postPush(
        @Body requestModel: PostPushRequestModel
    ): ApiResponse<BaseSubscriber, NotificationErrorModel>

}
