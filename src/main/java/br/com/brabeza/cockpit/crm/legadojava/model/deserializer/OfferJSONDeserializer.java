/*
 * Binds the base class's generic JSON-to-model conversion to Offer, and parsing is inherited.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Offer;

public class OfferJSONDeserializer extends JSONDeserializer<Offer> {
    @Override
    public Class<Offer> getModelClass() {
        return Offer.class;
    }
}
