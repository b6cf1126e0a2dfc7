/*
 * Base class for the single-model deserializers. A JSONObject is turned back into text and handed
 * to Gson, which builds an instance of the class the subclass returns from getModelClass.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import com.google.gson.Gson;

import org.json.JSONObject;

public abstract class JSONDeserializer<ModelType> {
    protected Gson gson = new Gson();

    public ModelType deserialize(final JSONObject json) {
        return deserialize(json.toString());
    }

    public ModelType deserialize(final String json) {
        return gson.fromJson(json, getModelClass());
    }

    public abstract Class<ModelType> getModelClass();
}
