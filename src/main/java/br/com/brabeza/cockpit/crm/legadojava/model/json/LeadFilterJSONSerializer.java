/*
 * Wraps one lead-filter definition and reads its key, name, type and combo options on demand. The
 * type decides whether the filter counts as checkbox or radio, and getCombo turns the combo array
 * into option objects with an integer key and a string value.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadFilterJSONSerializer {

    private JSONObject rawData;

    public LeadFilterJSONSerializer(JSONObject rawData){

        this.rawData = rawData;
    }

    public static List<Object> buildList(JSONArray rawList){

        List<Object> resultList = new ArrayList<>();

        for (int i = 0; i < rawList.length(); i++) {

            // optJSONObject gives null for a non-object element, which is still wrapped, so the
            // result size equals the array length.
            JSONObject  obj = rawList.optJSONObject(i);

            resultList.add(new LeadFilterJSONSerializer(obj));
        }

        return resultList;
    }

    public List<Object> getCombo(){

        List<Object> resultOptions = new ArrayList<>();

        JSONArray rawOptions = rawData.optJSONArray("combo");

        for (int i = 0; i < rawOptions.length(); i++) {

            final int finalI = i;
            // Each anonymous option captures the shared array and its index and re-reads the
            // element on every getter call; a missing or wrongly typed Key or Value prints the
            // exception and gives null.
            resultOptions.add(new Object() {

                public Integer getKey() {
                    try {
                        return rawOptions.getJSONObject(finalI).getInt("Key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                public String getValue() {
                    try {
                        return rawOptions.getJSONObject(finalI).getString("Value");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });

        }

        return resultOptions;
    }

    public String getKey(){
        return rawData.optString("key");
    }

    public String getName(){
        return rawData.optString("name");
    }

    public String getType(){
        return rawData.optString("type");
    }

    public boolean hasValidType() {
        return isCheckboxType() || isRadioType();
    }

    /**
     * Exact, case-sensitive match; a missing type reads as empty and matches neither kind, so
     * hasValidType is false.
     */
    public boolean isCheckboxType(){
        return getType().equals("checkbox");
    }

    public boolean isRadioType(){
        return getType().equals("radio");
    }
}
