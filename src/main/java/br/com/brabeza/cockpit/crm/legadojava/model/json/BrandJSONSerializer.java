/*
 * Wraps each brand JSON object in a Brand whose id and name are read on demand from keys Id and
 * Nome. Lists come either from the Retorno array of a response or from the MainBrands array for
 * the main-brand set; both paths end in buildListWithArray.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.MainBrands;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandJSONSerializer implements Brand {

    private JSONObject data;

    public BrandJSONSerializer(JSONObject brandObj){
        this.data = brandObj;
    }

    public static List<Brand> buildList(JSONObject brands) throws JSONException {
        return buildList(brands, "Retorno");
    }

    public static List<Brand> getMainBrands() throws JSONException {
        return buildListWithArray(new MainBrands());
    }

    /**
     * Throws JSONException at the first element that is not an object, so no partial list is
     * returned.
     */
    private static List<Brand> buildListWithArray(JSONArray brands) throws JSONException {

        List<Brand> result = new ArrayList<>();

        for (int i = 0; i < brands.length(); i++) {
            JSONObject obj = brands.getJSONObject(i);
            result.add(new BrandJSONSerializer(obj));
        }

        return result;
    }

    @Override
    public String getId() {
        return data.optString("Id");
    }

    @Override
    public String getName() {
        return data.optString("Nome");
    }

    /**
     * Throws JSONException when the key is missing or its value is not an array.
     */
    private static List<Brand> buildList(JSONObject json, String key) throws JSONException {
        JSONArray brands = json.getJSONArray(key);
        return buildListWithArray(brands);
    }

}
