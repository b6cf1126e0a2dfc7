/*
 * Builds upload request parts for a batch of image records. The constructor keeps both the
 * caller's list and an array copy, and getParam serializes one record by index into a
 * single-element JSONArray. The other two methods return fixed status parameters.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferImageUploadRequestModel implements BaseImageRequestModel {

    OfferImageRequestModel[] modelList;
    List<OfferImageRequestModel> modelListParam;

    private Map<String, String> map;

    /**
     * The array is a snapshot taken here, while modelListParam is the caller's list itself. Later
     * changes to that list show in getModelListParam but not in getParam.
     */
    public OfferImageUploadRequestModel(List<OfferImageRequestModel> modelList) {
        this.modelList = modelList.toArray(new OfferImageRequestModel[0]);
        this.modelListParam = modelList;
    }

    public OfferImageRequestModel[] getModelList() {
        return modelList;
    }

    public List<OfferImageRequestModel> getModelListParam() {
        return modelListParam;
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException, which is not caught here;
     * a JSONException yields null.
     */
    @Override
    public Object getParam(int position) {
        try {

            Gson g = new Gson();

            String json = g.toJson(modelList[position], OfferImageRequestModel.class);
            JSONObject jsonObject = new JSONObject(json);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);

            return jsonArray;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Map<String, String> getParamRetro(String tokenUser) {
        // Builds a new map on each call and replaces the field, so an earlier returned map is no
        // longer the one held.
        map = new HashMap<>();

        map.put("hash_usuario", tokenUser);
        map.put("atualizaStatus", "1");

        return map;
    }

    public JSONObject getUrlParam() {

        JSONObject object = new JSONObject();

        try {
            object.put("atualizaStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

}
