/*
 * Shows the CRM lead filter screen and edits one FilterToApplyModel that the dialogs, option
 * results and button listeners all share. onCreate seeds that model from the launching intent's
 * "lastFilter" bundle and from saved preferences. It then fills the filter list either from the
 * local Leads_Filter_new table or, when that table is empty or stale, from the view model, whose
 * result FilterCRMActivityObserver handles. Tapping a row opens a date picker for the period or
 * FilterListOptionsActivity for any other filter, and onActivityResult copies the chosen option
 * back into the model. The clean and apply buttons are handled by
 * FilterCRMActivityCleanClickListener and FilterCRMActivityApplyClickListener with class id 0.
 */
package br.com.brabeza.cockpit.crm.view.filter

import android.app.ActivityOptions
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.db.DatabaseHelper
import br.com.brabeza.cockpit.core.legado.db.dao.filtercrm.LeadsFilterCrmDAO
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.model.ComboItem
import br.com.brabeza.cockpit.core.legado.model.FilterModel
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityFilterCrmBinding
import br.com.brabeza.cockpit.crm.domain.filter.FilterToApplyModel
import br.com.brabeza.cockpit.crm.domain.filter.RetornoItem
import br.com.brabeza.cockpit.crm.domain.filter.filterSellers.FilterSellersModel
import br.com.brabeza.cockpit.crm.viewmodel.filter.FilterCRMViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FilterCRMActivity : BaseActivity() {

    /**
     * Created on the first call to getContentViewFromBinding and reused afterwards; every use in
     * this class goes through safe calls.
     */
    var binding: ActivityFilterCrmBinding? = null
    /**
     * Assigned only by FilterCRMActivityObserver from the view model's result; reading it before
     * that throws, since it is lateinit.
     */
    lateinit var listFilters: RetornoItem
    /**
     * The single filter state for the whole screen: the apply listener persists it and the clean
     * listener resets it in place, so the instance is never replaced.
     */
    val filterModel = FilterToApplyModel()
    /**
     * Created in onCreate, but attached to the recycler only once a list is ready, either on the
     * local path or in the observer.
     */
    var adapter: FilterCRMAdapter? = null
    var datePickerDialogFrom: DatePickerDialog? = null
    var datePickerDialogTo: DatePickerDialog? = null
    /**
     * When run, it resets isFirstDate and empties both date values, so a cancelled pick leaves no
     * half-chosen period.
     */
    val mOnDismissListener = DialogInterface.OnCancelListener {

        isFirstDate = true
        filterModel.startDateValue = ""
        filterModel.endDateValue = ""
    }
    val onDateSetListener = DateSetListener(this)
    var isFirstDate = true
    lateinit var model: FilterCRMViewModel
    /**
     * Filled when the period row is tapped and passed to the picker as its starting year and
     * month.
     */
    var year: Int = 0
    var month: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model's own onCreate runs before the filter list is requested further down.
        model = ViewModelProvider(this).get(FilterCRMViewModel::class.java).apply {
            onCreate()
        }

        intent.run {
            // The caller must supply the "lastFilter" bundle; without it the !! throws and the
            // screen fails to start.
            val bundle = getBundleExtra("lastFilter")
            val dataInicio = bundle!!.getString("dataInicio")
            val dataFim = bundle.getString("dataFim")
            val idUsuarioFiltro = bundle.getString("idUsuarioFiltro")
            val origem_negociacao = bundle.getString("origem")
            val id_lead_type = bundle.getString("id_lead_type")
            val id_score = bundle.getString("id_score")
            val response_status = bundle.getString("responseStatus")
            val subchannel = bundle.getString("subchannelKey")

            // Display keys come from the preferences that the apply listener writes under the same
            // names, while most value fields come from the bundle; the sub channel is the reverse,
            // with its key from the bundle and its value from preferences.
            val vendedor = SharedPreferencesUtil.getInstance(applicationContext).get("br.com.brabeza.revendedor.vendedores-key", "")
            val lead_rated = SharedPreferencesUtil.getInstance(applicationContext).get("br.com.brabeza.revendedor.lead-filter-rated-key", "")
            val lead_lead_type = SharedPreferencesUtil.getInstance(applicationContext).get("br.com.brabeza.revendedor.lead-filter-lead_type-key", "")
            val origin_leads = SharedPreferencesUtil.getInstance(applicationContext).get("br.com.brabeza.revendedor.origem-de-lead-key", "")
            val response_status_value = SharedPreferencesUtil.getInstance(applicationContext).get("br.com.brabeza.revendedor.lead-status_response_key", "")
            val subchannelValue = SharedPreferencesUtil.getInstance(applicationContext).get("br.com.brabeza.revendedor.lead-subchannel_value", "")

            filterModel.startDateKey = dataInicio
            filterModel.endDateKey = dataFim
            filterModel.sellersValue = idUsuarioFiltro
            filterModel.sellersKey = vendedor
            filterModel.scoreValue = id_score
            filterModel.scoreKey = lead_rated
            filterModel.typeOfContactValue = id_lead_type
            filterModel.typeOfContactKey = lead_lead_type
            filterModel.originLeadValue = origem_negociacao
            filterModel.originLeadKey = origin_leads
            filterModel.responseStatusValue = response_status
            filterModel.responseStatusKey = response_status_value
            filterModel.subChannelKey = subchannel
            filterModel.subChannelValue = subchannelValue
        }
        binding?.listRecycler?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FilterCRMActivity)
            setNestedScrollingEnabled(false)
        }
        // listenerClick is declared lower in the class, but property initialisers run during
        // construction, so it is already set here.
        adapter = FilterCRMAdapter().apply {
            context = this@FilterCRMActivity
            listenerClick = this@FilterCRMActivity.listenerClick
        }

        setSupportActionBar(binding?.activityFilterToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.title_activity_lead_filter)
        binding?.activityFilterToolbar?.setNavigationOnClickListener { onBackPressed() }

        // Stays empty if the query or the connection fails, because both errors are only printed;
        // an empty list sends control to the service request below.
        var filters = arrayListOf<FilterModel>()
        LeadsFilterCrmDAO(this).run {

            try {
                openConnection()
                try {
                    val selection = null
                    val selectionArgs: Array<String>? = null

                    // Reads every row of the cached filter table with no selection, grouping or
                    // ordering; getFilterValueCRM turns the cursor into FilterModel entries before
                    // the cursor is closed.
                    db!!.query("Leads_Filter_new", DatabaseHelper.COLS_LEADS_FILTER_CRM,
                            selection, selectionArgs, null, null, null)
                    .apply {
                        filters = getFilterValueCRM(this)
                    }.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeConnection()
            }
        }

        val date = Calendar.getInstance()

        val sdf = SimpleDateFormat(getString(R.string.date_format_MM_dd_yyyy), Locale.ENGLISH)
        val currentDate = sdf.format(date.time)

        // When nothing has been stored, the current date is the default, which yields zero days.
        val lastUpdate = SharedPreferencesUtil(baseContext).get("br.com.brabeza.revendedor.date_last_update_leads_filter", currentDate)

        // Whole days between today and the last update, truncated. Two dates two calendar days
        // apart differ by 172,800,000 ms, which gives 2 and fails the check below; an unparsable
        // stored value counts as 0.
        val days: Int = try {
            val d1 = sdf.parse(currentDate) // now
            val d2 = sdf.parse(lastUpdate) // last update
            ((Math.abs(d1.time - d2.time) / (1000 * 60 * 60 * 24)).toInt())
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }

        // The cache is used only when it has rows and is less than two days old; otherwise the
        // list is fetched again.
        if (filters.size > 0 && days < 2) {
            // The channel row, and the seller row unless the user role is 4, are appended after
            // the cached rows; the observer does the same after a fetch.
            var serviceFilter = FilterModel()
            serviceFilter.name = getString(R.string.txt_filter_channel)
            filters.add(serviceFilter)

            if (applicationContext.let { context -> UserDataLocal.getInstance(context).role } != 4) {
                serviceFilter = FilterModel()
                serviceFilter.name = getString(R.string.txt_filter_seller)
                filters.add(serviceFilter)
            }

            binding?.listRecycler?.adapter = adapter
            // Inside run, listFilters resolves to the adapter's list; the current selections are
            // pushed to the adapter before the refresh.
            adapter?.run {
                listFilters = filters
                setItemSelected(this@FilterCRMActivity.filterModel, this@FilterCRMActivity)
                adapter?.notifyDataSetChanged()
            }
        } else { //os filtros ainda nao foram gravados no banco de dados - entao pegar manualmente via servico
            startLoadingSpinner()

            // Loads the filters from the legacy CRM base URL; the spinner started above is stopped
            // by the observer on both success and failure.
            model.requestFilterTypePeriod(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY)
            observeWithRedirect(model.listFilters, this@FilterCRMActivity, FilterCRMActivityObserver(this@FilterCRMActivity, 0))
        }
        // Class id 0 selects the filter-screen branch in both listeners; the same listener classes
        // serve another activity under other ids.
        binding?.cleanFilter?.setOnClickListener(FilterCRMActivityCleanClickListener(this@FilterCRMActivity, 0))
        binding?.applyFilter?.setOnClickListener(FilterCRMActivityApplyClickListener(this@FilterCRMActivity, 0))
    }

    override fun sendAnalyticsOnStart() {
    }

    /**
     * Creates the binding once and returns its root as the content view; later calls reuse the
     * same binding.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null)
            binding = ActivityFilterCrmBinding.inflate(layoutInflater)

        return binding?.root
    }

    /**
     * Every branch needs request code REQUEST_FILTER_OPTIONS, one of the result codes below and
     * non-null data; any other result, including a cancel, leaves the model unchanged. Each cast
     * throws if the expected extra is missing.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        filterModel.let { filterModel ->

            if (requestCode == REQUEST_FILTER_OPTIONS && resultCode == REQUEST_FILTER_TYPEOFCONTACT && data != null) {
                (data.getSerializableExtra("filterModelTipoContato") as ComboItem).run {
                    // For combo results the item's value is written to the Key field and its key
                    // to the Value field.
                    filterModel.typeOfContactKey = value.toString()
                    filterModel.typeOfContactValue = key.toString()
                }

                // Each branch pushes the changed model to the adapter and refreshes it, so the
                // list reflects the option just chosen.
                adapter?.run {
                    setItemSelected(filterModel, this@FilterCRMActivity)
                    notifyDataSetChanged()
                }
            }
            else if (requestCode == REQUEST_FILTER_OPTIONS && resultCode == REQUEST_FILTER_RESPONSE_STATUS && data != null) {
                (data.getSerializableExtra("filterModelStatusResposta") as ComboItem).run {
                    filterModel.responseStatusKey = value.toString()
                    filterModel.responseStatusValue = key.toString()
                }

                adapter?.run {
                    setItemSelected(filterModel, this@FilterCRMActivity)
                    notifyDataSetChanged()
                }
            }
            else if (requestCode == REQUEST_FILTER_OPTIONS && resultCode == REQUEST_FILTER_QUALIFCATION && data != null) {
                (data.getSerializableExtra("filterModelQualificacao") as ComboItem).run {
                    filterModel.scoreKey = value.toString()
                    filterModel.scoreValue = key.toString()
                }

                adapter?.run {
                    setItemSelected(filterModel, this@FilterCRMActivity)
                    notifyDataSetChanged()
                }
            }
            else if (requestCode == REQUEST_FILTER_OPTIONS && resultCode == REQUEST_FILTER_ORIGIN && data != null) {
                (data.getSerializableExtra("filterModelOrigem") as ComboItem).run {
                    filterModel.originLeadKey = value.toString()
                    filterModel.originLeadValue = key.toString()

                    // Any origin other than "59" resets the sub channel to the same "-1" and empty
                    // pair that the clean button uses, so a sub channel is kept only alongside
                    // that origin.
                    if (!filterModel.originLeadValue.equals("59")) {
                        filterModel.subChannelKey = "-1"
                        filterModel.subChannelValue = ""
                    }
                }

                adapter?.run {
                    setItemSelected(filterModel, this@FilterCRMActivity)
                    notifyDataSetChanged()
                }
            }
            else if (requestCode == REQUEST_FILTER_OPTIONS && resultCode == REQUEST_FILTER_SELLERS && data != null) {
                (data.getSerializableExtra("filterModelSellers") as FilterSellersModel).run {
                    // Sellers come back as a FilterSellersModel: the name becomes the key and the
                    // numeric id, as text, becomes the value.
                    filterModel.sellersKey = nome
                    filterModel.sellersValue = id.toString()
                }

                adapter?.run {
                    setItemSelected(filterModel, this@FilterCRMActivity)
                    notifyDataSetChanged()
                }
            }
            else if (requestCode == REQUEST_FILTER_OPTIONS && resultCode == REQUEST_FILTER_CHANNEL && data != null) {
                (data.getSerializableExtra("filterModelChannel") as ComboItem).run {
                    // Unlike the other combo results, the channel copies key to key and value to
                    // value.
                    filterModel.subChannelKey = key.toString()
                    filterModel.subChannelValue = value.toString()
                }

                adapter?.run {
                    setItemSelected(filterModel, this@FilterCRMActivity)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Row tap handler given to the adapter: the period row opens a date picker, and every other
     * row opens the option list for that filter.
     */
    val listenerClick = object : FilterCRMAdapter.clickListener {
        override fun onClick(model: FilterModel) {
            // Rows are told apart by comparing their display name with string resources, so
            // changing a resource text changes which branch runs.
            if (model.name.equals(getString(R.string.txt_filter_crm_period_value))) {
                // Get Current Date
                this@FilterCRMActivity.run {
                    SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.ACESSAR_FILTRO_PERIODO.idTipoAcao)

                    year = Calendar.getInstance().get(Calendar.YEAR)
                    month = Calendar.getInstance().get(Calendar.MONTH)
                    val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    this@FilterCRMActivity.run {
                        // The picker starts at today's date and reports the chosen date to
                        // onDateSetListener.
                        datePickerDialogFrom = DatePickerDialog.newInstance(this@FilterCRMActivity.onDateSetListener, year, month, day)

                        datePickerDialogFrom?.setThemeDark(false)
                        datePickerDialogFrom?.showYearPickerFirst(false)
                        datePickerDialogFrom?.setTitle(getString(R.string.select_the_date))
                        datePickerDialogFrom?.setOkText(getString(R.string.alert_dialog_default_positive_message))
                        datePickerDialogFrom?.run {
                            val currentDate = Calendar.getInstance()
                            // A maximum of one second before now keeps future dates out of reach.
                            currentDate.timeInMillis = System.currentTimeMillis() - 1000
                            setMaxDate(currentDate)
                            show(this@FilterCRMActivity.supportFragmentManager, "DatePickerDialog")
                        }
                    }
                }
            } else {
                // Tracking is sent only for these four names; any other row opens the options
                // screen without an event.
                when (model.name) {
                    this@FilterCRMActivity.getString(R.string.txt_filter_qualification) -> SendCustomTracking(this@FilterCRMActivity, buildConstants).sendCustomtracking(121, null, null, null)
                    this@FilterCRMActivity.getString(R.string.txt_filter_contact_type) -> SendCustomTracking(this@FilterCRMActivity, buildConstants).sendCustomtracking(120, null, null, null)
                    this@FilterCRMActivity.getString(R.string.txt_filter_origin) -> SendCustomTracking(this@FilterCRMActivity, buildConstants).sendCustomtracking(122, null, null, null)
                    this@FilterCRMActivity.getString(R.string.txt_filter_seller) -> SendCustomTracking(this@FilterCRMActivity, buildConstants).sendCustomtracking(123, null, null, null)
                }

                // The options screen receives both the tapped filter and the current selection. It
                // replies to REQUEST_FILTER_OPTIONS with one of the result codes from the
                // companion object.
                startActivityForResult(Intent(this@FilterCRMActivity, FilterListOptionsActivity::class.java).apply {
                    putExtra("filterModel", model)
                    putExtra("filterModelSelected", filterModel)
                }
                        , REQUEST_FILTER_OPTIONS
                        , ActivityOptions.makeCustomAnimation(this@FilterCRMActivity, R.anim.slide_in, R.anim.slide_in_finish).toBundle())
            }
        }
    }

    companion object {

        /**
         * REQUEST_FILTER_OPTIONS is the only request code. The other constants are result codes
         * the options screen sets to say which filter was chosen; they start at 1, so a cancel
         * result of 0 matches none of them.
         */
        const val REQUEST_FILTER_OPTIONS = 0
        const val REQUEST_FILTER_TYPEOFCONTACT = 1
        const val REQUEST_FILTER_RESPONSE_STATUS = 2
        const val REQUEST_FILTER_QUALIFCATION = 3
        const val REQUEST_FILTER_ORIGIN = 4
        const val REQUEST_FILTER_SELLERS = 5
        const val REQUEST_FILTER_CHANNEL = 6

        /**
         * Reparses a date string from inputPattern into outputPattern, both in the English locale.
         * It returns null instead of throwing when parsing fails, such as when the string does not
         * match inputPattern.
         */
        @JvmStatic
        fun dateFormatter(dateFromJSON: String, outputPattern: String, inputPattern: String): String? {

            val inputFormat = SimpleDateFormat(inputPattern, Locale.ENGLISH)

            return try {
                val date = inputFormat.parse(dateFromJSON)
                SimpleDateFormat(outputPattern, Locale.ENGLISH).format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
