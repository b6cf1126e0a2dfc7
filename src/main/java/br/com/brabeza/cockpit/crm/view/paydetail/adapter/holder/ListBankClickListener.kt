/*
 * Binds one institution to the adapter's OnClick, so a tap passes that same InstitutionsModel on
 * whichever view was tapped.
 */
package br.com.brabeza.cockpit.crm.view.paydetail.adapter.holder

import android.view.View

import br.com.brabeza.cockpit.crm.domain.paydetails.InstitutionsModel
import br.com.brabeza.cockpit.crm.view.paydetail.adapter.AdapterListBank

class ListBankClickListener(

    private val model: InstitutionsModel,

    private val click: AdapterListBank.OnClick

) : View.OnClickListener {
    override fun onClick(v: View?) {
        click.onClick(model)
    }
}
