/*
 * Turns a JSON options array into selectable sort entries whose value is each option's position,
 * as a string.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferSortModel {

    private String text;
    private String value;
    private boolean selected = false;

    public OfferSortModel(String text, int index) {
        this.text = text;
        this.value = String.valueOf(index);
    }

    /**
     * Reads only element 0 of the given array, parses it as an object and takes its options array.
     * An empty outer array or a missing key throws JSONException. Example: options
     * ["Price","Year"] give values "0" and "1".
     */
    public static ArrayList<OfferSortModel> buildList(JSONArray jsonArray) throws JSONException {

        ArrayList<OfferSortModel> optionsModel = new ArrayList<>();

        JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());

        jsonArray = jsonObject.getJSONArray("options");

        for (int i = 0; i < jsonArray.length(); i++) {

            String text = jsonArray.getString(i);

            optionsModel.add(new OfferSortModel(text, i));

        }

        return optionsModel;

    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void selectSort() {
        selected = true;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Compares values only, so entries from two lists match when they sit at the same position,
     * whatever their text.
     */
    public boolean isEqual(OfferSortModel model) {
        return this.getValue().equals(model.getValue());
    }
}
