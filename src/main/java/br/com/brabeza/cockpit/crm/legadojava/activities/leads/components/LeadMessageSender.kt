/*
 * Sends a lead message, then uploads its attachments. sendMessageCRM posts the request through the
 * shared Retrofit provider. On success, each upload target in the response is paired with the
 * attachment at the same position and sent as a multipart form built from that target's fields,
 * using a separate Retrofit client for each target. The SendMessageActivityCRM passed in receives
 * the toasts, the loading stop and the finish, while the uploads complete on their own afterward.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.components

import android.app.Activity
import android.content.Intent

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadMessageSenderReturnModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SendMessagePOSTRequestModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.GsonBuilder

import java.net.URLConnection
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The request is fixed at construction and read by sendMessageCRM; all UI effects go to the crm
 * screen passed in, not to this instance.
 */
class LeadMessageSender(val request: SendMessagePOSTRequestModel) : BaseActivity() {
    /**
     * Part names of the upload form, in the order they are added below: the key and the
     * X-Amz/Policy fields of each URL model come first, and the file part comes last.
     */
    val paramsKey = "key"
    val paramsCredentials = "X-Amz-Credential"
    val paramsAlgorithm = "X-Amz-Algorithm"
    val paramsDate = "X-Amz-Date"
    val paramsPolicy = "Policy"
    val paramsSignature = "X-Amz-Signature"
    val paramsSecurityToken = "X-Amz-Security-Token"
    val paramsFile = "file"
    override fun sendAnalyticsOnStart() {}
    fun sendMessageCRM(crm:SendMessageActivityCRM, constants: BuildConstants){
        // A request goes out only when there is message text or at least one vehicle
        // recommendation; otherwise the method returns without touching crm, so the screen's
        // loading state is left as it is.
        if(request.message.isNotEmpty() || !request.vehicleRecommendations.isNullOrEmpty()){
            val retrofit = RetrofitApiProvider.getRetrofit(
                crm,
                constants.BASE_URL_SEND_MESSAGE,
                true
            )
            val sendMessageCall: Call<LeadMessageSenderReturnModel>? =
                retrofit.create(LeadsCRMProvider::class.java)?.sendMessage(request)
            sendMessageCall?.enqueue(object : Callback<LeadMessageSenderReturnModel> {

                override fun onResponse(
                    call: Call<LeadMessageSenderReturnModel>,
                    response: Response<LeadMessageSenderReturnModel>
                ) {
                    // On success, the uploads are queued, tracking is sent and the screen closes;
                    // if the body has no urls, only the tracking and the close happen.
                    if (response.isSuccessful) {
                        response.body()?.data?.urls?.let {
                            for (urlModel in it) {
                                // The URL at index i gets the attachment at index i. With no
                                // attachments list, the file is null, and the chain below leaves
                                // the body, the builder and the call null, so nothing is sent for
                                // that URL.
                                val file = request.attachments?.get(it.indexOf(urlModel))?.file
                                val fileExtension = file?.name
                                // The type is guessed from the file name's extension, e.g.
                                // "photo.png" gives "image/png". An unknown extension gives null,
                                // which produces a body with no media type.
                                val mimeType =
                                    URLConnection.guessContentTypeFromName(fileExtension)
                                val attachmentRequestBody = file?.let { file ->
                                    RequestBody.create(mimeType?.toMediaTypeOrNull(), file)
                                }
                                // The builder is only set when a file body exists; the signed
                                // fields are copied as-is from the response.
                                var builder: MultipartBody.Builder? = null
                                attachmentRequestBody?.let {
                                    builder = MultipartBody.Builder()
                                        .setType(MultipartBody.FORM)
                                        .addFormDataPart(paramsKey, urlModel.fields.key)
                                        .addFormDataPart(
                                            paramsCredentials,
                                            urlModel.fields.xAmzCredential
                                        )
                                        .addFormDataPart(
                                            paramsAlgorithm,
                                            urlModel.fields.xAmzAlgorithm
                                        )
                                        .addFormDataPart(paramsDate, urlModel.fields.xAmzDate)
                                        .addFormDataPart(paramsPolicy, urlModel.fields.policy)
                                        .addFormDataPart(
                                            paramsSignature,
                                            urlModel.fields.xAmzSignature
                                        )
                                        .addFormDataPart(
                                            paramsSecurityToken,
                                            urlModel.fields.xAmzSecurityToken
                                        )
                                        .addFormDataPart(
                                            paramsFile,
                                            file?.name,
                                            attachmentRequestBody
                                        )
                                }
                                val uploadBuilder = builder?.build()

                                // Retrofit rejects a base URL that does not end in "/", so a slash
                                // is always appended; a URL that already ends with one gets a
                                // second one.
                                val normalizedURL = "${urlModel.url}/"

                                // A lenient Gson accepts loosely formed JSON in upload responses.
                                val gson = GsonBuilder().setLenient().create()

                                // A new client is built for each attachment, with 10-second
                                // connect, read and write timeouts.
                                val client: OkHttpClient = OkHttpClient.Builder()
                                    .connectTimeout(10, TimeUnit.SECONDS)
                                    .readTimeout(10, TimeUnit.SECONDS)
                                    .writeTimeout(10, TimeUnit.SECONDS)
                                    .build()

                                val retrofit = Retrofit.Builder()
                                    .baseUrl(normalizedURL)
                                    .addConverterFactory(GsonConverterFactory.create(gson))
                                    .client(client)
                                    .build()
                                val uploadProvider = retrofit.create(LeadsCRMProvider::class.java)
                                // Null when no form was built, in which case no upload is
                                // enqueued.
                                val uploadCall =
                                    uploadBuilder?.let { uploadProvider.uploadAttachment("", it) }
                                // Uploads run after the screen below has already finished; a
                                // failed one is told with a toast.
                                uploadCall?.enqueue(object : Callback<Any> {
                                    override fun onResponse(
                                        call: Call<Any>,
                                        response: Response<Any>
                                    ) {
                                        // A non-2xx reply is sent to onFailure with the HTTP
                                        // message, so HTTP errors and network errors show the same
                                        // toast.
                                        if (!response.isSuccessful) onFailure(call, Exception(response.message()))
                                    }

                                    override fun onFailure(call: Call<Any>, t: Throwable) {
                                        crm.toast(crm.getString(R.string.lead_details_activity_failed_send_attachment))
                                    }

                                })
                            }
                        }
                        // This runs right after the uploads are enqueued, so it does not wait for
                        // them to succeed.
                        SendCustomTracking(crm, constants).sendCustomtracking(
                            41,
                            request.negotiationId
                        )
                        // The screen is closed with RESULT_CANCELED and an empty Intent even after
                        // a successful send; stopLoading runs after finish.
                        crm.setResult(Activity.RESULT_CANCELED, Intent())
                        crm.finish()
                        crm.stopLoading()
                    } else {
                        // An HTTP error leaves the screen open with a toast so the user can try
                        // again.
                        crm.toast(crm.getString(R.string.lead_details_activity_failed_send_message))
                        crm.stopLoading()
                    }
                }

                override fun onFailure(
                    call: Call<LeadMessageSenderReturnModel>,
                    t: Throwable
                ) {
                    // A network failure is handled the same way as an HTTP error: a toast, with
                    // the screen kept open.
                    crm.toast(crm.getString(R.string.lead_details_activity_failed_send_message))
                    crm.stopLoading()

                }
            })
        }
    }
}
