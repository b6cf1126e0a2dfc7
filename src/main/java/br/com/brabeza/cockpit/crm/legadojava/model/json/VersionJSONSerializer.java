/*
 * Builds Version objects from a response's "Retorno" array, one wrapper per element in array
 * order, each reading "IDVersao" and "NomeVersao" as text. buildList throws JSONException when
 * "Retorno" is missing or an element is not an object.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Version;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionJSONSerializer implements Version {
    private JSONObject data;

    public VersionJSONSerializer(JSONObject jsonObject) {
        this.data = jsonObject;
    }

    public static List<Version> buildList(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("Retorno");
        List<Version> listOfVersions = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject versionData = jsonArray.getJSONObject(i);
            VersionJSONSerializer versionJSONSerializer = new VersionJSONSerializer(versionData);
            listOfVersions.add(versionJSONSerializer);
        }

        return listOfVersions;
    }

    @Override
    public String getId() {
        // Unlike the reader for the "data" array, this id is taken as text with no numeric
        // conversion, so a JSON value of 12.0 comes back as "12.0".
        return data.optString("IDVersao");
    }

    @Override
    public String getName() {
        return data.optString("NomeVersao");
    }
}
