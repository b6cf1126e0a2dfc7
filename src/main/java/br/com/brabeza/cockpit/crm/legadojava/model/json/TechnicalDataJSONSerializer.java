/*
 * Reads technical data from flat fields of one JSON object, unlike the nested fuel, transmission
 * and door objects read by the other technical data reader. Every getter defaults to 0 or an empty
 * string when its field is missing.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.TechnicalData;

import org.json.JSONObject;

public class TechnicalDataJSONSerializer implements TechnicalData {

    private JSONObject rawData;

    public TechnicalDataJSONSerializer(JSONObject rawData) {
        this.rawData = rawData;
    }

    @Override
    public int getFuelId() {
        return rawData.optInt("IDCombustivel");
    }

    @Override
    public String getFuelName() {
        return rawData.optString("NomeCombustivel");
    }

    @Override
    public String getGearName() {
        return rawData.optString("NomeCambio");
    }

    @Override
    public int getNumberOfDoors() {
        return rawData.optInt("QuantidadePorta");
    }

    @Override
    public int getNumberOfDoorsId() {
        return rawData.optInt("QuantidadePorta");
    }

    @Override
    public int getSwithGearId() {
        // The gear id is read from "IDCambio" while getGearName reads "NomeCambio"; they are
        // separate fields of the same object.
        return rawData.optInt("IDCambio");
    }
}
