/*
 * Model view over one object from a response's Retorno array, reading id, name and model years
 * from keys Id, Nome and AnosModelo each time a getter runs. getData returns the whole object as
 * JSON text, and getVersion returns null, as no versions are built.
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

public class ModelJSONSerializer implements Model, Serializable {

    private JSONObject data;

    public ModelJSONSerializer(JSONObject modelObj){
        this.data = modelObj;
    }

    /**
     * Throws JSONException if Retorno is absent or any element is not an object.
     */
    public static List<Model> buildList(JSONObject models) throws JSONException {
        JSONArray array = models.getJSONArray("Retorno");

        List<Model> result = new ArrayList<>();

        for(int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            result.add(new ModelJSONSerializer(obj));
        }

        return result;
    }

    @Override
    public String getAnoModelo() {
        return data.optString("AnosModelo");
    }

    @Override
    public String getData() {
        return data.toString();
    }

    @Override
    public String getId() {
        return data.optString("Id");
    }

    @Override
    public String getName() {
        return data.optString("Nome");
    }

    @Override
    public List<Version> getVersion() {
        return null;
    }
}
