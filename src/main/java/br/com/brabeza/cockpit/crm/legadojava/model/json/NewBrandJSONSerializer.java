/*
 * Brand view whose id and name come from keys id and description of each object. Lists are built
 * from the data array of a response or from the MainBrandsNew array, both through
 * buildListWithArray; it follows BrandJSONSerializer with different keys.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Brand;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.MainBrandsNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBrandJSONSerializer implements Brand {

    private JSONObject data;

    public NewBrandJSONSerializer(JSONObject brandObj){
        this.data = brandObj;
    }

    public static List<Brand> buildList(JSONObject brands) throws JSONException {
        return buildList(brands, "data");
    }

    public static List<Brand> getMainBrands() throws JSONException {
        return buildListWithArray(new MainBrandsNew());
    }

    /**
     * A non-object element throws JSONException, so no partial list is returned.
     */
    private static List<Brand> buildListWithArray(JSONArray brands) throws JSONException {

        List<Brand> result = new ArrayList<>();

        for (int i = 0; i < brands.length(); i++) {
            JSONObject obj = brands.getJSONObject(i);
            result.add(new NewBrandJSONSerializer(obj));
        }

        return result;
    }

    @Override
    public String getId() {
        return data.optString("id");
    }

    @Override
    public String getName() {
        return data.optString("description");
    }

    /**
     * Throws when the key is absent or not an array; the public overload always passes data.
     */
    private static List<Brand> buildList(JSONObject json, String key) throws JSONException {
        JSONArray brands = json.getJSONArray(key);
        return buildListWithArray(brands);
    }

}
