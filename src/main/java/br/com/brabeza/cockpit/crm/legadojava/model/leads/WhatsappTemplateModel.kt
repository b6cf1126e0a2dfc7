/*
 * Describes one WhatsApp template and offers a parser that turns a Retrofit response into a list
 * of templates ordered by messageTypeId.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.json.JSONException

import retrofit2.Response

data class WhatsappTemplateModel(
        @SerializedName("messageTypeId")
        var messageTypeId: Int = 0,

        @SerializedName("description")
        var description: String = "",

        @SerializedName("content")
        var content: String = ""
) : Serializable {

    @Throws(JSONException::class)
    fun deserializeWhatsappTemplates(response: Response<Any>): List<WhatsappTemplateModel> {
        // Reads the data array of the body; a missing or non-array data key raises JSONException,
        // which the method declares.
        val jsonArray = ArraysUtilJVM.jsonFullObjectDeserializer(response).getJSONArray("data")
        val listType = object : TypeToken<List<WhatsappTemplateModel?>?>() {}.type
        // sortedBy is stable, so templates sharing a messageTypeId keep their received order; ids
        // 3, 1, 3 come back as 1, 3, 3.
        return Gson().fromJson<List<WhatsappTemplateModel>>(jsonArray.toString(), listType).sortedBy { it.messageTypeId }
    }

}
