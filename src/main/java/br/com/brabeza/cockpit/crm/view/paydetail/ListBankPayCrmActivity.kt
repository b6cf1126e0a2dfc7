/*
 * Shows a list of institutions loaded through ListBankPayViewModel and hands the one the user taps
 * back to the starting activity. onCreate sets up the view model and starts the request, then
 * observes institutionsModel. Each emitted list goes through printInstitutions into
 * AdapterListBank, while a null emission leads to observing exceptionControl for an alert. Tapping
 * an item, the back button and the toolbar arrow all close the screen with the slide-out
 * animation.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.AlertHelper
import br.com.brabeza.cockpit.crm.R
import br.com.brabeza.cockpit.crm.databinding.ActivityListBankPayCrmBinding
import br.com.brabeza.cockpit.crm.domain.paydetails.InstitutionsModel
import br.com.brabeza.cockpit.crm.view.paydetail.adapter.AdapterListBank
import br.com.brabeza.cockpit.crm.viewmodel.paydetail.ListBankPayViewModel

class ListBankPayCrmActivity : BaseActivity() {

    private var binding: ActivityListBankPayCrmBinding? = null
    /**
     * Inflates the binding on the first call and caches it, so later calls return the same root;
     * onCreate reads binding with safe calls, so if it is still null there, those UI steps are
     * skipped.
     */
    override fun getContentViewFromBinding(): View? {
        var binding = binding
        if (binding == null) {
            binding = ActivityListBankPayCrmBinding.inflate(layoutInflater)
            this.binding = binding
        }
        return binding.root
    }

    lateinit var model: ListBankPayViewModel
    private lateinit var adapter: AdapterListBank

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // model must be assigned before requestData and the observers below, because reading a
        // lateinit property before assignment throws.
        model = ViewModelProvider(this).get(ListBankPayViewModel::class.java)
        model.onCreate()


        binding?.recylerViewBank?.setHasFixedSize(true)

        val llm = LinearLayoutManager(this)
        binding?.recylerViewBank?.layoutManager = llm

        // Created before the request so printInstitutions can call updateItems on it; it is
        // attached to the RecyclerView only once a result arrives.
        adapter = AdapterListBank(listenerClick)
        startLoadingSpinner()

        model.requestData(buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, this)

        observeWithRedirect(
            data = model.institutionsModel,
            context = this
        ) {
            printInstitutions(it)
        }

        setSupportActionBar(binding?.toolbarBank)
        // These !! calls throw if no action bar was set above.
        this.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_round_blue)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setHomeButtonEnabled(true)

        this.title = getString(R.string.title_financing_bank)

        binding?.toolbarBank?.setNavigationOnClickListener {
            finishWithSlideOut()
        }
    }

    override fun sendAnalyticsOnStart() {}

    private fun printInstitutions(institutionsModel: List<InstitutionsModel>?) {

        // Stops the spinner started in onCreate, whether a list or null arrived.
        stopLoading()
        institutionsModel?.let {
            adapter.updateItems(it)
        } ?: run {
            observeWithRedirect(
                data = model.exceptionControl,
                context = this
            ) { AlertHelper.trackAndShowAlert(this, it, true, {}) }
        }
        // Runs after either branch, so the RecyclerView gets the adapter even when a null result
        // leaves it with no items.
        binding?.recylerViewBank?.adapter = adapter
    }

    // Returns the chosen bank to the caller and closes the list
    private val listenerClick = object : AdapterListBank.OnClick {
        override fun onClick(model: InstitutionsModel) {
            val returnIntent = Intent()
            // The caller reads the tapped InstitutionsModel back from the result Intent under the
            // key "selectedBank".
            returnIntent.putExtra("selectedBank", model)
            setResult(RESULT_CANCELED, returnIntent)
            finish()
            overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        }
    }

    private fun finishWithSlideOut() {
        // Uses the base back handling, then applies the same exit animation as onBackPressed.
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
        finish()
    }

}
