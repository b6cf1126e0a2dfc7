/*
 * Converts an Offer or a list of integrators to JSON text with Gson. It can also parse the Offer
 * text back into an org.json JSONObject.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Offer;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferIntegrator;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferJSONSerializer {
    public String serialize(Offer offer) {
        return new Gson().toJson(offer);
    }

    public JSONObject serializeToJsonObject(Offer offer) {
        try {
            // The Gson text is parsed again by org.json. On a JSONException the stack trace is
            // printed and an empty JSONObject is returned, so the caller always receives an
            // object.
            return new JSONObject(this.serialize(offer));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JSONObject();
    }

    public String serialize(List<OfferIntegrator> integrators) {
        // Overload resolution picks this method for a List<OfferIntegrator> argument and the other
        // one for an Offer.
        return new Gson().toJson(integrators);
    }
}
