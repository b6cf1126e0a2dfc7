/*
 * Binds the base class's generic JSON-to-model conversion to InboxesModel, and all of the parsing
 * comes from the inherited methods.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.deserializer;

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.InboxesModel;

public class InboxesJSONDeserializer extends JSONDeserializer<InboxesModel>{

    @Override
    public Class<InboxesModel> getModelClass() {
        return InboxesModel.class;
    }

}
