/*
 * Binds the base class's generic JSON-to-model conversion to LeadCRMModel, and the inherited
 * deserialize methods do the parsing.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadCRMModel;

public class LeadsCRMJSONDeserializer extends JSONDeserializer<LeadCRMModel> {
    @Override
    public Class<LeadCRMModel> getModelClass() {
        return LeadCRMModel.class;
    }
}
