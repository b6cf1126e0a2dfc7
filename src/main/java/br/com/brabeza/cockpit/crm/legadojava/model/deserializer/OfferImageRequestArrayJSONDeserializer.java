/*
 * Reads the string under "Retorno" from a response and lets Gson parse it as an array of
 * OfferImageRequestModel. A missing key surfaces as the JSONException that deserialize declares.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferImageRequestModel;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferImageRequestArrayJSONDeserializer {

    private Gson gson = new Gson();

    public OfferImageRequestArrayJSONDeserializer() { }

    public OfferImageRequestModel [] deserialize(JSONObject object) throws JSONException {
        String result = object.getString("Retorno");
        return gson.fromJson(result, OfferImageRequestModel[].class);
    }
}
