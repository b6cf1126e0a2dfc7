/*
 * Shows the sellers fetched from the legacy CRM service and forwards a negotiation to the seller
 * the user taps. onCreate reads the negotiation id from the launching intent and requests sellers
 * with a fixed filter. On a non-empty reply, showList builds RevendedorModel rows and an
 * ArrayAdapter whose getView reads through adapterFilter. Tapping a row posts a forward request
 * for that seller, and success returns the seller's name with RESULT_OK, while the back and
 * toolbar exits return RESULT_CANCELED. The search field in the menu narrows the list by passing
 * each typed text to the adapter's filter.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.databinding.ActivityLeadDetailsListSellersBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.FowardMessageCRMModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadsSellerCRMModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.RevendedorModel
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.webmotorsrevendedor.production.R

import java.util.ArrayList
import java.util.Locale

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import org.apache.commons.lang3.text.WordUtils
import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeadDetailsListSellersCRMActivity : BaseActivity(), SearchView.OnQueryTextListener {

  /**
   * Cached view binding; it stays null until getContentViewFromBinding runs, and every later use
   * goes through ?. so a null binding skips toolbar and list setup instead of throwing.
   */
  private var binding: ActivityLeadDetailsListSellersBinding? = null
  private var leadsCRMProvider: LeadsCRMProvider? = null
  private var negotiationId: Int = 0
  /**
   * Set from the tapped row just before the forward request, then read inside its callback;
   * resellerName is handled the same way and becomes the nomeVendedor result extra.
   */
  private var resellerCode = 0
  private var resellerName: String? = null
  /**
   * Same adapter object that the list shows; kept so getView and onQueryTextChange work on its
   * filtered items rather than on the raw listSeller.
   */
  private var adapterFilter : ArrayAdapter<RevendedorModel?>? = null

  /**
   * Inflates the binding only on the first call and returns the same root view afterwards, so
   * repeated calls never create a second view tree.
   */
  override fun getContentViewFromBinding(): View? {
    return if (binding == null) {
      ActivityLeadDetailsListSellersBinding.inflate(layoutInflater).apply { binding = this }.rootView
    } else {
      binding?.rootView
    }
  }

  override fun sendAnalyticsOnStart() {
  }

  /**
   * Back closes the screen with RESULT_CANCELED and an empty intent, playing the same slide-out
   * animation as the toolbar exits.
   */
  override fun onBackPressed() {
    finish()
    setResult(Activity.RESULT_CANCELED, Intent())
    overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)


    leadsCRMProvider = RetrofitApiProvider.getRetrofit(
      this,
      buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
      true
    ).create(LeadsCRMProvider::class.java)

    // Defaults to 0 when the caller passes no id; this value becomes both the forward URL's path
    // segment and the id_negociacao field of the forward model.
    negotiationId = intent.getIntExtra("idNegociacao", 0)
    intent.getIntExtra("idGrupo", 0)

    setSupportActionBar(binding?.activityLeadToolbar)
    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
    if (supportActionBar != null) {
      supportActionBar!!.setHomeButtonEnabled(true)
    }

    setTitle(R.string.title_activity_seller_selector)

    startLoadingSpinner()

    val loadSellers = LeadsSellerCRMModel().apply {
      idPerfil = 4
      idStatus = 1
    }

    // The model's param is cast to JSONObject and converted by Utils.toMap into the map sent with
    // the seller request.
    val params = loadSellers.param as JSONObject
    val paramsMap = Utils.toMap(params)
    val callLoadSellers = leadsCRMProvider?.getListSellers(paramsMap)


    callLoadSellers?.enqueue(object : Callback<Any?> {
      override fun onFailure(call: Call<Any?>, t: Throwable) {
        stopLoading()
        toast(getString(R.string.error_no_sellers))
        finish()
      }

      override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
          // Deserialized before stopLoading, so the spinner stays until the body is read; an empty
          // array falls to the inner else, which closes the screen like a failure.
          val jsonArray = ArraysUtilJVM.jsonArrayDeserializer(response)

          stopLoading()

          // An unsuccessful response takes the outer else branch: it stops the spinner, shows a
          // toast and closes the screen.
          if (jsonArray.length() > 0) {

            val listSeller: ArrayList<RevendedorModel?> = ArrayList<RevendedorModel?>()

             // If a seller entry can't be read, showList throws, the toast is shown and the
             // adapter is never attached, but the click listener below is still set.
             try {
              showList(jsonArray, listSeller)
            } catch (e: Exception) {
              toast(getString(R.string.error_to_list_seller))
            }
            binding?.list?.setOnItemClickListener { _, _, position, _ ->

              startLoadingSpinner()

              // getItemAtPosition reads from the adapter, so after a search the position maps into
              // the filtered items, not the original order.
              val resellerModel = binding?.list?.getItemAtPosition(position) as RevendedorModel
              resellerCode = resellerModel.codigoUsuario
              resellerName = resellerModel.nome

              val senFowardMessageWork = FowardMessageCRMModel(
                id_negociacao = negotiationId,
                id_usuario = resellerModel.codigoUsuario
              )

              val paramsFoward = senFowardMessageWork.param as JSONObject
              val paramsFowardMap = Utils.toMap(paramsFoward)


              // The placeholder segment is replaced by the negotiation id, so id 57 gives
              // v3/crm/negociacao/57/encaminhar.
              val sendFowardMessage = leadsCRMProvider?.forwardMessageCRM(
                "v3/crm/negociacao/?????/encaminhar"
                  .replace("?????", senFowardMessageWork.id_negociacao.toString()),
                paramsFowardMap
              )

              sendFowardMessage?.enqueue(object : Callback<Any?> {
                // On a network failure the screen stays open with the list intact, so the user can
                // tap another seller.
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                  stopLoading()
                  Toast.makeText(
                    this@LeadDetailsListSellersCRMActivity,
                    getString(R.string.error_associate_new_seller),
                    Toast.LENGTH_LONG
                  ).show()

                }

                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                  if (response.isSuccessful) {
                    stopLoading()

                    val intent = Intent()
                    intent.putExtra("idNegociacao", negotiationId)
                    intent.putExtra("idGrupo", resellerCode)
                    intent.putExtra("codClienteLogin", 0.toString())

                    val returnIntent = Intent()
                    returnIntent.putExtra("nomeVendedor", resellerName)
                    returnIntent.putExtra("codClienteLogin", 0)
                    // The caller receives the chosen seller's name under nomeVendedor and 0 under
                    // codClienteLogin.
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                    overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)

                  } else {
                    toast(getString(R.string.error_associate_new_seller))
                    finish()
                  }
                }
              })
            }
          } else {
            toast(getString(R.string.error_no_sellers))
            finish()
          }
        } else {
          stopLoading()
          toast(getString(R.string.error_no_sellers))
          finish()
        }
      }
    })
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.store_list, menu)

    val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
    val menuItem = menu.findItem(R.id.action_store_search)
    menuItem.setVisible(true)
    val searchView = menuItem.actionView as SearchView

    // Each text change in the search field is routed to onQueryTextChange below.
    searchView.setOnQueryTextListener(this@LeadDetailsListSellersCRMActivity)

    return true
  }

  /**
   * Every item, the home arrow included, closes the screen with RESULT_CANCELED; returning true
   * marks the selection handled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    when (item.itemId) {
      android.R.id.home -> {
        finish()
        setResult(Activity.RESULT_CANCELED, Intent())
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
      }
      else -> {
        finish()
        setResult(Activity.RESULT_CANCELED, Intent())
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
      }
    }
    return true
  }

/**
 * A name's first letter is shown only when it differs from the previous entry's, so Ana, Alice,
 * Bruno get A, blank, B; names are lowercased then word-capitalized, so MARIA SILVA becomes Maria
 * Silva.
 */
fun showList(jsonArray: JSONArray, listSeller: ArrayList<RevendedorModel?>){
  var letterLast: String? = ""
  for (i in 0 until jsonArray.length()) {
    val json = jsonArray.getJSONObject(i)
    // An empty Nome makes get(0) throw, which ends the loop and reaches the caller's catch.
    val currentLetter = json.getString("Nome").uppercase(Locale.getDefault()).get(0).toString()
    val letter = if(currentLetter.equals(letterLast)) ""
    else currentLetter
    val id = json.getInt("Id")
    val name = WordUtils.capitalize(json.getString("Nome").lowercase(Locale.getDefault()))
    listSeller.add(RevendedorModel(
      codigoUsuario = id,
      nome = name,
      letter = letter
    ))
    letterLast = currentLetter
  }

  val adapter = object : ArrayAdapter<RevendedorModel?>(
    this,
    R.layout.list_item_seller,
    listSeller
  ) {
    // A fresh row view is inflated on every call, and its text comes from this adapter's current
    // filtered items; letters were computed over the full list, so filtering does not recompute
    // them.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      val convertView = LayoutInflater.from(context)
        .inflate(R.layout.list_item_seller, parent, false)
      convertView.findViewById<TextView>(R.id.txtName).text = adapterFilter?.getItem(position)?.nome
      convertView.findViewById<TextView>(R.id.alpha).text = adapterFilter?.getItem(position)?.letter?.uppercase(Locale.getDefault())
      return convertView
    }
  }

  binding?.list?.adapter = adapter
  // Stored so onQueryTextChange can filter it; before a successful load it is null and typing does
  // nothing.
  adapterFilter = adapter
  }

  /**
   * Returning false leaves submission to the SearchView's default handling, since filtering
   * already happens on each change.
   */
  override fun onQueryTextSubmit(query: String): Boolean {
    return false
  }

  override fun onQueryTextChange(newText: String): Boolean {
    // ArrayAdapter filters asynchronously and refreshes the list when done; an empty string
    // restores all rows.
    adapterFilter?.filter?.filter(newText)
    return true
  }

}
