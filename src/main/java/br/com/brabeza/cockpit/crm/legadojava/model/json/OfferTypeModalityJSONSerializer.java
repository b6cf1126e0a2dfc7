/*
 * Wraps each element of a modality array as an OfferTypeModality that exposes its ids, name,
 * available quantity and status. buildList keeps the array order and throws JSONException on the
 * first element that is not an object, dropping any wrappers built so far. Text getters default to
 * an empty string and numeric getters to 0.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferTypeModality;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferTypeModalityJSONSerializer implements OfferTypeModality {

    private JSONObject data;

    public OfferTypeModalityJSONSerializer(JSONObject data) {
        this.data = data;
    }

    public static List<OfferTypeModality> buildList(JSONArray plans) throws JSONException {
        List<OfferTypeModality> list = new ArrayList<>();

        for (int i = 0; i < plans.length(); i++) {
            JSONObject plansObj = plans.getJSONObject(i);
            OfferTypeModality planSerializer = new OfferTypeModalityJSONSerializer(plansObj);
            list.add(planSerializer);
        }

        return list;
    }

    @Override
    public String getId() {
        return data.optString("Id");
    }

    @Override
    public int getIdIntegrator() {
        return data.optInt("IdIntegrador");
    }

    @Override
    public String getIdModality() {
        // IdModalidade is read as text while IdIntegrador is read as an int, so a numeric 7 here
        // comes back as the string "7".
        return data.optString("IdModalidade");
    }

    @Override
    public String getName() {
        return data.optString("NomeModalidade");
    }

    @Override
    public Integer getQuantity() {
        // The return type is a boxed Integer, but optInt fills it, so a missing quantity yields 0
        // rather than null.
        return data.optInt("ModalidadeQuantidadeDisponivel");
    }

    @Override
    public int getStatus() {
        return data.optInt("StatusModalidade");
    }
}
