/*
 * Model of a communication window response, filled by Gson from the JSON "data" object of a
 * Retrofit response. Every field except statusCode is named by a SerializedName annotation.
 * statusCode is not read from the JSON; it is copied from the HTTP status afterwards.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import org.json.JSONException
import retrofit2.Response

data class CommunicationWindowResponseModel(
        @SerializedName("startedBy")
        var startedBy:String = "",

        @SerializedName("origin")
        var origin:String = "",

        @SerializedName("channelId")
        var channelId:Int = 0,

        @SerializedName("tenantId")
        var tenantId:Int = 0,

        @SerializedName("partnerId")
        var partnerId:String = "",

        @SerializedName("destinationNumber")
        var destinationNumber:String = "",

        @SerializedName("messageId")
        var messageId:String = "",

        @SerializedName("status")
        var status:String = "",

        @SerializedName("message")
        var message:String? = null,

        var statusCode:Int? = null
):Serializable {
    /**
     * This builds and returns a new instance from the response and neither reads nor changes the
     * receiver's fields.
     */
    @Throws(JSONException::class)
    fun deserializeCommunicationWindow(response: Response<Any>):CommunicationWindowResponseModel {
        // getJSONObject throws JSONException when "data" is absent or is not a JSON object.
        val jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response).getJSONObject("data")
        val gson = Gson()
        return gson.fromJson<CommunicationWindowResponseModel>(
                jsonObject.toString(), CommunicationWindowResponseModel::class.java
        )
                .apply {
                    // statusCode is set after parsing, so a 200 response yields statusCode 200
                    // whatever the JSON contains.
                    statusCode = response.code()
                }
    }
}
