/*
 * Turns an array of filter definitions into OfferFilter objects, each exposing a key, a display
 * name, a type and a list of option strings. buildList keeps the array order, and getOptions
 * rebuilds its list from the JSON on every call.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferFilter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferFilterJSONSerializer implements OfferFilter {

    private JSONObject rawData;

    public OfferFilterJSONSerializer(JSONObject rawData) {
        this.rawData = rawData;
    }

    public static List<OfferFilter> buildList(JSONArray offersJSONArray) {
        List<OfferFilter> offerFilters = new ArrayList<>();

        for (int i = 0; i < offersJSONArray.length(); i++) {
            JSONObject offerFilterData = offersJSONArray.optJSONObject(i);
            OfferFilter offerFilter = new OfferFilterJSONSerializer(offerFilterData);
            offerFilters.add(offerFilter);
        }

        return offerFilters;
    }

    @Override
    public String getKey() {
        return rawData.optString("key");
    }

    @Override
    public String getName() {
        return rawData.optString("name");
    }

    @Override
    public List<String> getOptions() {
        List<String> options = new ArrayList<>();
        // A new list is filled on each call, so a caller can change the returned list without
        // touching the underlying JSON.
        JSONArray jsonArray = rawData.optJSONArray("options");

        // optString turns a non-string element into text, so an option stored as the number 5
        // comes back as "5".
        for (int i = 0; i < jsonArray.length(); i++)
            options.add(jsonArray.optString(i));

        return options;
    }

    @Override
    public String getType() {
        return rawData.optString("type");
    }

    @Override
    public boolean hasValidType() {
        // A filter counts as valid only when its type is exactly "checkbox" or "radio". A missing
        // type reads as an empty string from optString, so it fails both checks rather than
        // throwing.
        return this.isCheckboxType() || this.isRadioType();
    }

    @Override
    public boolean isCheckboxType() {
        return this.getType().equals("checkbox");
    }

    @Override
    public boolean isRadioType() {
        return this.getType().equals("radio");
    }
}
