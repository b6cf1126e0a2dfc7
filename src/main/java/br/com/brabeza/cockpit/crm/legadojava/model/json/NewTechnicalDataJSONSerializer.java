/*
 * Reads vehicle technical data from a JSON object whose "fuel", "transmission" and "door" entries
 * are nested objects, each with an "id" and a "description". Every getter first checks that its
 * key exists, and falls back to 0 or an empty string when it does not.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.TechnicalData;

import org.json.JSONObject;

public class NewTechnicalDataJSONSerializer implements TechnicalData {
    private JSONObject rawData;

    public NewTechnicalDataJSONSerializer(JSONObject rawData) {
        this.rawData = rawData;
    }

    @Override
    public int getFuelId() {
        if (rawData.has("fuel"))
            return rawData.optJSONObject("fuel").optInt("id");
        return 0;
    }

    @Override
    public String getFuelName() {
        if (rawData.has("fuel"))
            return rawData.optJSONObject("fuel").optString("description");
        return "";
    }

    @Override
    public String getGearName() {
        if (rawData.has("transmission"))
            return rawData.optJSONObject("transmission").optString("description");
        return "";
    }

    @Override
    public int getNumberOfDoors() {
        // The door count comes from the nested "description" parsed as a number, so a description
        // of "4" gives 4 and a non-numeric one gives 0 through optInt.
        if (rawData.has("door"))
            return rawData.optJSONObject("door").optInt("description");
        return 0;
    }

    @Override
    public int getNumberOfDoorsId() {
        if (rawData.has("door"))
            return rawData.optJSONObject("door").optInt("id");
        return 0;
    }

    @Override
    public int getSwithGearId() {
        // The gear id is read from the same nested "transmission" object whose "description"
        // getGearName returns.
        if (rawData.has("transmission"))
            return rawData.optJSONObject("transmission").optInt("id");
        return 0;
    }
}
