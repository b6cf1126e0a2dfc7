/*
 * Builds OfferImageModel arrays from two response shapes. deserialize walks a "photos" array and
 * copies each entry's "url" and "order" by hand, while deserializeJson hands the string stored
 * under "Retorno" to Gson.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferImageModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOfferImageArrayJSONDeserializer {

    private Gson gson = new Gson();

    public OfferImageModel[] deserialize(JSONObject object) {
        // optJSONArray yields null when "photos" is absent or is not an array, so the null check
        // below returns an empty array instead of failing.
        JSONArray arrayJsonPhotos  = object.optJSONArray("photos");
        List<OfferImageModel> lstOfferImageModels = new ArrayList<>();
        JSONObject objectInsideArray ;
        OfferImageModel tmpImage ;

        if (arrayJsonPhotos != null) {
            for(int i = 0;i<arrayJsonPhotos.length();i++){
                tmpImage = new OfferImageModel();
                // Each element is cast to JSONObject. When "url" or "order" is missing, optString
                // and optInt supply their defaults instead of throwing, and optInt's default is
                // zero.
                objectInsideArray = (JSONObject) arrayJsonPhotos.opt(i);
                tmpImage.setUrlFoto(objectInsideArray.optString("url"));
                tmpImage.setOrdem(objectInsideArray.optInt("order"));
                lstOfferImageModels.add(tmpImage);
            }
        }
        return lstOfferImageModels.toArray(new OfferImageModel[lstOfferImageModels.size()]);
    }
    /**
     * The value under "Retorno" must be the image array encoded as a JSON string, and getString
     * throws JSONException if the key is missing.
     */
    public OfferImageModel [] deserializeJson(JSONObject object) throws JSONException {
        String result = object.getString("Retorno");
        return gson.fromJson(result, OfferImageModel[].class);
    }
}
