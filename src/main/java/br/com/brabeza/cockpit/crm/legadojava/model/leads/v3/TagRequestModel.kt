/*
 * Builds a request body that puts a list of MotivosModel, serialized by Gson, under the single key
 * Motivos.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel

import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TagRequestModel(private val modelList: ArrayList<MotivosModel>) : BaseRequestModel {
    override fun getParam(): Any {
            val jsonObject: JSONObject
            return try {
                val gson = Gson()
                val json = gson.toJson(modelList)
                // Parses Gson's output back, so the models enter the JSONObject as a JSONArray
                // whose keys follow Gson's naming.
                val array = JSONArray(json)
                jsonObject = JSONObject()
                jsonObject.put("Motivos", array)
                jsonObject
            } catch (e: JSONException) {
                // Only JSONException is caught. The trace is printed and an empty object is
                // returned, so the caller gets a body with no Motivos key.
                e.printStackTrace()
                JSONObject()
            }
        }
}
