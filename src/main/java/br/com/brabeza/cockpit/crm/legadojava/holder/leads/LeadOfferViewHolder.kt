/*
 * Holds a lead offer row with no binding logic; a null view throws.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.view.View

import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder

class LeadOfferViewHolder(view: View?) : BaseViewHolder(view!!)
