/*
 * Turns the Retorno array of a color response into Color objects that read id and name on each
 * call from keys idCor and Cor of their element.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Color;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorJSONSerializer implements Color {

    private JSONObject data;

    public ColorJSONSerializer(JSONObject colorObj){
        this.data = colorObj;
    }

    /**
     * If "Retorno" is missing or is not an array, an IllegalArgumentException is thrown.
     */
    public static List<Color> buildList(JSONObject colors) {

        JSONArray array = null;
        try {
            array = colors.getJSONArray("Retorno");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Color response has no \"Retorno\" array", e);
        }

        List<Color> result = new ArrayList<>();

        for(int i = 0; i < array.length(); i++) {
            JSONObject obj = null;
            // An element that is not an object prints the exception and still produces an entry
            // wrapping null, so the result always has one entry per array element.
            try {
                obj = array.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.add(new ColorJSONSerializer(obj));
        }

        return result;

    }

    @Override
    public String getId() {
        // Reads the wrapped object on each call, so edits made to it afterwards show through.
        return data.optString("idCor");
    }

    @Override
    public String getName() {
        return data.optString("Cor");
    }
}
