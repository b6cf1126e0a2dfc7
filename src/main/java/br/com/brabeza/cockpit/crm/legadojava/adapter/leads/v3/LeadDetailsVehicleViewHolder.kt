/*
 * Wraps a View in a BaseViewHolder subtype with no extra members or behavior.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.view.View
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder

class LeadDetailsVehicleViewHolder(view: View) : BaseViewHolder(view)
