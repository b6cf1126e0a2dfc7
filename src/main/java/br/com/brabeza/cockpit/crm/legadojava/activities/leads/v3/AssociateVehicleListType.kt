package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel

import com.google.gson.reflect.TypeToken

/**
 * Gson type of a list of associated vehicles.
 */
class AssociateVehicleListType : TypeToken<List<AssociateVehicleModel>>()
