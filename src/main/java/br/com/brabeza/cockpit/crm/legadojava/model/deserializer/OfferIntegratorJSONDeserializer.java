/*
 * Binds the base class's generic JSON-to-model conversion to OfferIntegrator, so both inherited
 * deserialize overloads produce that type.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferIntegrator;

public class OfferIntegratorJSONDeserializer extends JSONDeserializer<OfferIntegrator> {
    @Override
    public Class<OfferIntegrator> getModelClass() {
        return OfferIntegrator.class;
    }
}
