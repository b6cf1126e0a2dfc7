/*
 * ModelYear view over one element of a response's Retorno array, reading model id and year from
 * keys IDModelo and AnoModelo on each call.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.ModelYear;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelYearJSONSerializer implements ModelYear {

    private JSONObject data;

    public ModelYearJSONSerializer(JSONObject modelYeaObj){
        this.data = modelYeaObj;
    }

    /**
     * Stops with JSONException if Retorno is missing or an element is not an object.
     */
    public static List<ModelYear> buildList(JSONObject modelYears) throws JSONException {
        JSONArray array = modelYears.getJSONArray("Retorno");

        List<ModelYear> result = new ArrayList<>();

        for(int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            result.add(new ModelYearJSONSerializer(obj));
        }

        return result;
    }

    @Override
    public String getModelID() {
        return data.optString("IDModelo");
    }

    @Override
    public Double getYear() {
        // optDouble returns NaN when the key is missing or not numeric, so the boxed result is
        // never null.
        return data.optDouble("AnoModelo");
    }

}
