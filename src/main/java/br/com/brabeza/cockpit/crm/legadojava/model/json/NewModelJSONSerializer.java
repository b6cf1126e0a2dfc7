/*
 * Model view over one object from a response's data array, reading id, name and model year from
 * keys id, description and AnoModelo on each call; getData returns the whole object as JSON text.
 * getVersion wraps the nested style object as the single version.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Model;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewModelJSONSerializer implements Model, Serializable {

    private JSONObject data;

    public NewModelJSONSerializer(JSONObject modelObj){
        this.data = modelObj;
    }

    public static List<Model> buildList(JSONObject models) throws JSONException {
        // Throws JSONException if data is missing or any element is not an object.
        JSONArray array = models.getJSONArray("data");

        List<Model> result = new ArrayList<>();

        for(int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            result.add(new NewModelJSONSerializer(obj));
        }

        return result;
    }

    @Override
    public String getAnoModelo() {
        return data.optString("AnoModelo");
    }

    @Override
    public String getData() {
        return data.toString();
    }

    @Override
    public String getId() {
        return data.optString("id");
    }

    @Override
    public String getName() {
        return data.optString("description");
    }

    @Override
    public List<Version> getVersion() {
        List<Version> versions = new ArrayList<>();
        // optJSONObject gives null when style is missing, yet one entry is still added, so the
        // list always has exactly one element.
        JSONObject obj = data.optJSONObject("style");
        versions.add(new NewVersionJSONSerializer(obj));

        return versions;
    }
}
