/*
 * Converts image lists into OfferImageModel arrays with Gson, either from a JSONArray turned back
 * into text or from the JSON string stored under "Retorno".
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferImageModel;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferImageArrayJSONDeserializer  {

    private Gson gson = new Gson();

    public OfferImageArrayJSONDeserializer() { }

    public OfferImageModel [] deserialize(JSONArray object){
        return gson.fromJson(object.toString(), OfferImageModel[].class);
    }
    /**
     * getString throws JSONException if "Retorno" is absent, and Gson then parses the string it
     * returns as an array.
     */
    public OfferImageModel [] deserializeJson(JSONObject object) throws JSONException {
        String result = object.getString("Retorno");
        return gson.fromJson(result, OfferImageModel[].class);
    }
}
