/*
 * Shows a store's name in a list row and, on tap, switches the store list screen to that store.
 * The tap handler clears the lead filters held by LeadsFilterDAO and copies the launching intent's
 * extras onto fields of StoreListCRMActivity, which serves as the state both branches read. Those
 * fields must be set before the branch test, because the test depends on them. When a group id is
 * set and the screen view mentions "seller", the handler opens the sellers detail screen.
 * Otherwise it resets the saved lead-filter preferences, saves the store id and starts a login for
 * that store, whose result goes to onStoreLoginChanged.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.store

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.db.dao.leads.LeadsFilterDAO
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsListSellersCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StoreCRMModel
import br.com.brabeza.webmotorsrevendedor.production.R

open class TextStoreCRMHolder(view: View, private val storeListCRMActivity: StoreListCRMActivity) : RecyclerView.ViewHolder(view) {

    /**
     * Each view is looked up once when the holder is created and reused every time the row is
     * bound.
     */
    private val store_name: TextView = view.findViewById(R.id.txtName)
    private val divisor: View = view.findViewById(R.id.divisor)
    private val lineItem: LinearLayout = view.findViewById(R.id.lineItem)

    fun setContent(storeCRMModel: StoreCRMModel) {
        store_name.text = storeCRMModel.nomeRevenda
        // The listener is replaced on every setContent, so a recycled row acts on the model it was
        // last bound to.
        lineItem.setOnClickListener {
            view ->
            storeListCRMActivity.startLoadingSpinner()
            val leadsFilterDAO = LeadsFilterDAO(storeListCRMActivity)
            // This runs before either branch, so both the navigation and the store login begin
            // with the DAO's filters deleted.
            leadsFilterDAO.deleteAll()
            val intent = storeListCRMActivity.intent
            // The `!!` throws a NullPointerException if the activity was started without extras.
            val extras = intent.extras!!
            storeListCRMActivity.screenView = extras.getString("screenView", "store")
            storeListCRMActivity.tipoLead = extras.getInt("tipoLead", 0)
            // Unlike the other reads, no default is given here, so Bundle.getInt returns 0 when
            // the key is missing.
            storeListCRMActivity.subTipoLead = extras.getInt("subTipoLead")
            storeListCRMActivity.codigoLead = extras.getInt("codigoLead", 0)
            storeListCRMActivity.codVendedor = extras.getInt("codVendedor", 0)
            storeListCRMActivity.idGrupo = extras.getString("idGrupo", "0")
            // The store code is kept as a String and is turned back into an Int for the sellers
            // screen.
            storeListCRMActivity.codigoRevenda = storeCRMModel.codigoRevenda.toString()
            storeListCRMActivity.nomeRevenda = storeCRMModel.nomeRevenda

            // Example: idGrupo "12" with screenView "sellerList" opens the sellers screen. idGrupo
            // "0", or screenView "store", takes the store-login branch. The contains test is
            // case-sensitive.
            if (!storeListCRMActivity.idGrupo.equals("0") && storeListCRMActivity.screenView.contains("seller")) {
                val goToLeadDetailsCRMActivity = Intent(storeListCRMActivity, LeadDetailsListSellersCRMActivity::class.java)

                goToLeadDetailsCRMActivity.putExtra("tipoLead", storeListCRMActivity.tipoLead)
                goToLeadDetailsCRMActivity.putExtra("subTipoLead", storeListCRMActivity.subTipoLead)
                // The value came from an Int three lines into this handler, so toInt here only
                // reverses that conversion.
                goToLeadDetailsCRMActivity.putExtra("codClienteLogin", storeListCRMActivity.codigoRevenda.toInt())
                goToLeadDetailsCRMActivity.putExtra("codigoLead", storeListCRMActivity.codigoLead)
                goToLeadDetailsCRMActivity.putExtra("codVendedor", storeListCRMActivity.codVendedor)
                goToLeadDetailsCRMActivity.putExtra("idGrupo", storeListCRMActivity.idGrupo)
                goToLeadDetailsCRMActivity.putExtra("nomeRevenda", storeListCRMActivity.nomeRevenda)
                val options = ActivityOptions.makeCustomAnimation(storeListCRMActivity, R.anim.slide_in, R.anim.slide_in_finish)
                val bundle = options.toBundle()
                // The extras go out with a slide animation and request code 1, which the
                // activity's onActivityResult receives when the sellers screen returns.
                storeListCRMActivity.startActivityForResult(goToLeadDetailsCRMActivity, 1, bundle)
            } else {
                val sharedPreferencesUtil = SharedPreferencesUtil(storeListCRMActivity.context)
                // The selected store's name is saved, and the entries after it put the period,
                // text, date, seller, rating, lead type and origin filters, along with their keys
                // and indexes, back to fixed starting values.
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.grupo-vision.store-name", storeListCRMActivity.nomeRevenda)
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-filter-period", "0")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-text-filter", "")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.datainicio", "")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.datafim", "")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.vendedores", "0")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.vendedores-key", "")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-filter-rated", "-1")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-filter-rated-key", "")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-filter-lead_type", "0")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-filter-lead_type-key", "")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.origem-de-lead", "0")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.origem-de-lead-key", "")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-filter-period-index", "0")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-filter-lead_type-index", "0")
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.lead-filter-rated-index", "0")
                // The store id is written last because the next statement reads it back through
                // SharedPreferencesUtil.getInstance, falling back to "0", to set the code used for
                // the login.
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.store-id-key", storeListCRMActivity.codigoRevenda)

                // change login
                storeListCRMActivity.codigoRevenda = SharedPreferencesUtil.getInstance(storeListCRMActivity.context).get("br.com.brabeza.revendedor.store-id-key", "0")

                // loginByStore returns LiveData observed with the activity as lifecycle owner, so
                // updates stop when the activity is destroyed and each emitted login is passed to
                // onStoreLoginChanged.
                val loginLiveData = storeListCRMActivity.brabezaLoginLiveData
                loginLiveData.loginByStore(storeListCRMActivity.codigoRevenda)
                            .observe(storeListCRMActivity) { login -> storeListCRMActivity.onStoreLoginChanged(login) }
            }
        }
    }

    /**
     * GONE removes the divider's space from the layout, whereas VISIBLE shows a divider line under
     * the row.
     */
    fun setLineVisibility(add1px: Boolean) {
        if (add1px) divisor.visibility = View.VISIBLE
        else divisor.visibility = View.GONE
    }
}
