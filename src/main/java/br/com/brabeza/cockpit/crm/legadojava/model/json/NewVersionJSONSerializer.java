/*
 * Wraps each entry of a response's "data" array as a Version that exposes an id and a
 * "description". buildList walks the array in order and makes one wrapper per element. It throws
 * JSONException if "data" is missing or an element is not an object.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Version;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewVersionJSONSerializer implements Version {
    private JSONObject data;

    public NewVersionJSONSerializer(JSONObject data) {
        this.data = data;
    }

    public static List<Version> buildList(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        List<Version> versions = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject versionData = jsonArray.getJSONObject(i);
            Version version = new NewVersionJSONSerializer(versionData);
            versions.add(version);
        }

        return versions;
    }

    @Override
    public String getId() {
        // The id is read as a double and truncated, so 12.0 becomes "12" instead of "12.0". A
        // missing id gives NaN, which the int cast turns into 0, giving "0".
        int value = (int) data.optDouble("id");
        return String.valueOf(value);
    }

    @Override
    public String getName() {
        return data.optString("description");
    }
}
