/*
 * Converts JSON into GearModel objects through the inherited Gson instance: one object through the
 * base class's deserialize, or a whole JSONArray through deserializeArray.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.GearModel;

import org.json.JSONArray;

public class GearJSONDeserializer extends JSONDeserializer<GearModel> {
    @Override
    public Class<GearModel> getModelClass() {
        return GearModel.class;
    }

    /**
     * The array is turned back into text so that Gson can parse it straight into a GearModel[].
     */
    public GearModel [] deserializeArray(JSONArray object){
        return gson.fromJson(object.toString(), GearModel[].class);
    }
}
