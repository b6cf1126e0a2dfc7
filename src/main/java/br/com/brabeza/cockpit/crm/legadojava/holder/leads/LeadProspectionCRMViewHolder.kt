/*
 * Holds a prospection row view without any binding logic of its own.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View

import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder

class LeadProspectionCRMViewHolder(view: View) : BaseViewHolder(view)
