/*
 * Builds Color objects from the colors array nested under data in a response; each reads id and
 * name from keys id and description when asked.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Color;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewColorJSONSerializer implements Color {

    private JSONObject data;

    public NewColorJSONSerializer(JSONObject colorObj){
        this.data = colorObj;
    }

    public static List<Color> buildList(JSONObject colors) {

        JSONArray array = null;
        try {
            // Colors sit in a nested object, data.colors; if either level is missing, an
            // IllegalArgumentException is thrown.
            array = colors.getJSONObject("data").getJSONArray("colors");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Color response has no \"data.colors\" array", e);
        }

        List<Color> result = new ArrayList<>();

        for(int i = 0; i < array.length(); i++) {
            JSONObject obj = null;
            // A non-object element prints the exception and is kept as an entry wrapping null,
            // leaving one entry per array element.
            try {
                obj = array.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.add(new NewColorJSONSerializer(obj));
        }

        return result;

    }

    @Override
    public String getId() {
        // Unlike ColorJSONSerializer, which reads idCor and Cor, this reads the id and description
        // keys of the element.
        return data.optString("id");
    }

    @Override
    public String getName() {
        return data.optString("description");
    }
}
