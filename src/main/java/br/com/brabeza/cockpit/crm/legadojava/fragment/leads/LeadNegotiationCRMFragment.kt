/*
 * Shows a lead's negotiation screen: a list of detail cells, a card for the vehicle of interest,
 * the lead score and a status area that lets the user move the negotiation to another status. Lead
 * data reaches setupLeadDetailsAdapter from the constructor (through onViewCreated) or from the
 * host, and that method fills every view. A status change runs through StatusSelectorFragment
 * dialogs: code 5 first asks through a bottom sheet whether the vehicle is removed, code 6 opens a
 * second list of not-sold reasons, and any other code goes straight to updateStatus. The status
 * list and the not-sold reasons are read from local DAOs and are fetched again through
 * LeadsCRMProvider when the cache is empty or its stored date is not today. The provider is
 * created in onViewCreated before setupLeadDetailsAdapter runs, because that method can enqueue
 * requests through it.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.components.formatter.LicensePlateFormatter
import br.com.brabeza.cockpit.core.legado.components.formatter.PriceStringFormatter
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.databinding.FragmentLeadDetailNegociationBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.TagsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadDetailsCRMNegotiationAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadStatusKanbanModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.MotivosModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.VeiculoInteresse
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.repositories.dao.LeadsCrmDAO.StatusCrmDAO
import br.com.brabeza.cockpit.crm.repositories.dao.LeadsCrmDAO.StatusMotiveNotSoldCrmDAO
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.design.components.bottomsheet.BottomSheetDialog
import br.com.brabeza.webmotorsrevendedor.production.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.Executors

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.apache.commons.lang3.text.WordUtils
import org.json.JSONObject

/**
 * Besides the fragment lifecycle, the class takes date-picker results (onDateSet) and WhatsApp
 * resend requests (submit) from the delegate interface.
 */
class LeadNegotiationCRMFragment() : Fragment(), DatePickerDialog.OnDateSetListener, WhatsappClickDelegate {

    /**
     * Inflated only while null, so a view created again after onDestroyView gets the same binding
     * and root view back.
     */
    var binding: FragmentLeadDetailNegociationBinding? = null

    /**
     * Status code of the current negotiation; onItemClicked opens the status selector only when it
     * is neither 0 nor 2.
     */
    var currentStatusCode = 0

    //FRAGMENT PARAMETERS
    var data: List<LeadDetailsWrapper>? = null
    /**
     * Negotiation id that updateStatus sends as the first field of LeadStatusKanbanModel; 0 when
     * there is no lead.
     */
    var messageId = 0
    var lead: Registros? = null
    /**
     * Set on the first call to setupLeadDetailsAdapter, so the status and not-sold reason loading
     * runs once per fragment instance even if the host calls that method again.
     */
    var isStatusLoaded = false
    /**
     * True when the lead's aggregated value text contains the localized "free" string; it controls
     * the free badge.
     */
    var isFree = false

    /**
     * Context used for colors, intents, Glide and the tracking cast to BaseActivity; the
     * constructor replaces it, and so does setupLeadDetailsAdapter with the recycler view's
     * context.
     */
    var activityContext: Context = LeadDetailsCRMActivity()
    /**
     * Main status dialog; it is dismissed after a selection, after a not-sold reason is chosen and
     * after a date is set.
     */
    var statusFragment : StatusSelectorFragment? = null
    /**
     * List handed to the main dialog; openStatusSelectorDialog removes the current column from it,
     * so it is refilled from statusDatabase before each opening.
     */
    var listStatusKanban: MutableList<StatusSelectorModel> = mutableListOf()
    /**
     * Full status list loaded from the local DAO, or the list the network answer is meant to fill;
     * it is never given to the dialog directly.
     */
    val statusDatabase = ArrayList<StatusSelectorModel>()
    /**
     * Model with code 0 and an empty name, which onDateSet sends through updateStatus unchanged.
     */
    val storedStatusSelectorModel = StatusSelectorModel(0, "")
    var internationalModel: InternationalModel? = null

    //RECALL FRAGMENT PARAMETERS
    var leadsCRMProvider : LeadsCRMProvider? = null
    /**
     * Rebuilt on every setupLeadDetailsAdapter call, with this fragment's recycler view and
     * adapterCallback.
     */
    var leadsAdapter: LeadDetailsCRMNegotiationAdapter?=null
    var statusNotSelledFragment : StatusSelectorFragment? = null
    /**
     * Reasons shown when the user picks status 6; replaced from the DAO in
     * setupLeadDetailsAdapter.
     */
    var listNotSelledReasons = ArrayList<StatusSelectorModel>()

    //SCROLL PARAMETERS
    internal var threadPool = Executors.newScheduledThreadPool(5)
    var doScroll = true

    //LIST OF VIEWS
    private val disableViewList: List<View> = ArrayList()

    /**
     * Secondary constructor used to pass the lead and context in. Fields set here are not in the
     * arguments bundle, so a fragment recreated by the system through the no-arg constructor
     * starts with these defaults until the host hands the lead in again (setupLeadDetailsAdapter).
     */
    constructor(lead: Registros?, context: Context, theData: List<LeadDetailsWrapper>?, currentStatusCode: Int, internationalModel: InternationalModel?) : this() {
        this.activityContext = context
        this.data = theData
        this.lead = lead
        this.currentStatusCode = currentStatusCode
        // A null lead leaves the id at 0, and setupLeadDetailsAdapter recomputes it the same way.
        this.messageId = lead?.idNegociacao ?: 0
        this.internationalModel = internationalModel
    }

    /**
     * Only onItemClicked acts; the three phone-call hooks do nothing in this fragment.
     */
    private val adapterCallback = object : LeadDetailsCRMNegotiationAdapter.LeadDetailsAdapterCallback {
        override fun onLoadingPhoneCallError() {}
        override fun onLoadedPhoneCall() {}
        override fun onStartLoadingPhoneCall() {}

        override fun onItemClicked(wrapper: LeadDetailsWrapper) {

            val isStatusCell = wrapper?.cellType == 1
            val isTagsCell = wrapper?.cellType == 22

            // The status cell opens the selector only for a current status other than 0 or 2.
            if (isStatusCell && currentStatusCode != 2 && currentStatusCode != 0) {
                // This assigns a copy, so the removal in openStatusSelectorDialog leaves
                // statusDatabase intact.
                listStatusKanban = statusDatabase.toMutableList()
                openStatusSelectorDialog(listStatusKanban)
            }
            // A null anonymousTrading counts as not anonymous, so the tags screen opens for it
            // too.
            if (isTagsCell && lead?.anonymousTrading != true) {
                val it = Intent(activityContext, TagsCRMActivity::class.java)
                // An empty list is sent when the lead has no reasons, so the tags screen always
                // gets the extra.
                it.putExtra("tags", lead?.motivos ?: ArrayList<MotivosModel>())
                it.putExtra("screenView", "tags")
                it.putExtra("NegociationId", lead?.idNegociacao ?: 0)
                val options = ActivityOptions.makeCustomAnimation(activityContext, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
                // Started from the host activity with request code 4, so the result goes to the
                // activity's onActivityResult and not to this fragment.
                activity?.startActivityForResult(it, 4, options)
            }
        }
    }

    private val selectorFragmentCallback = object : StatusSelectorFragment.StatusSelectorFragmentCallback {
        // The cast assumes the host is LeadDetailsCRMActivity; cancelling only stops the host's
        // refresh spinner.
        override fun onStatusCanceled() {
            (activity as LeadDetailsCRMActivity).binding?.activitySwipeRefreshLayout?.setRefreshing(false)
        }

        override fun onStatusSelected(theModel: StatusSelectorModel) {
            (activity as LeadDetailsCRMActivity).swipeToRefresh()

            // Sends tracking event 42 with the negotiation id; this needs activityContext to be a
            // BaseActivity.
            SendCustomTracking(requireContext(), (activityContext as BaseActivity).buildConstants).sendCustomtracking(42, lead?.idNegociacao, null, null)

            when (theModel.code) {
                // Status 5 does not update straight away: a bottom sheet that cannot be cancelled
                // asks about the vehicle, and both of its actions get the chosen model and this
                // fragment.
                5 -> {

                    val dialog = BottomSheetDialog()
                    dialog.title = getString(R.string.remove_vehicle_title)
                    dialog.firstActionText = getString(R.string.remove_vehicle_confirm)
                    dialog.onFirstAction = RemoveVehicleConfirmed(theModel, this@LeadNegotiationCRMFragment)
                    dialog.secondActionText = getString(R.string.remove_vehicle_deny)
                    dialog.onSecondAction = KeepVehicleConfirmed(theModel, this@LeadNegotiationCRMFragment)
                    dialog.setCancelable(false)
                    dialog.show(parentFragmentManager, null)
                }
                // Status 6 opens a second selector filled with listNotSelledReasons, whose choice
                // goes to selectorNotSelledFragmentCallback.
                6 -> {
                    val title = resources.getString(R.string.lead_details_selector_not_selled_title)

                    val statusFragment =  StatusSelectorFragment()
                    statusFragment.title = title
                    statusFragment.statusList = listNotSelledReasons
                    statusFragment.callback = selectorNotSelledFragmentCallback

                    statusNotSelledFragment = statusFragment
                    // fragmentManager is null once the fragment is detached, and then no dialog
                    // appears.
                    if (fragmentManager != null) {
                        statusNotSelledFragment?.show(fragmentManager!!, "dialog")
                    }
                }
                else -> {
                    // Any other code is sent at once with the model as chosen.
                    updateStatus(theModel)
                }
            }

            // Runs after all three branches, so the main selector closes even while the bottom
            // sheet or the reason list stays open.
            statusFragment?.dismiss()
        }
    }

    /*--------------------------------------------------------------*/
    /*                   NOT SELLED STATUS SELECTION!               */
    /*--------------------------------------------------------------*/
    private val selectorNotSelledFragmentCallback = object : StatusSelectorFragment.StatusSelectorFragmentCallback {
        override fun onStatusCanceled() {
            (activity as LeadDetailsCRMActivity).binding?.activitySwipeRefreshLayout?.setRefreshing(false)
        }

        override fun onStatusSelected(theModel: StatusSelectorModel) {
            (activity as LeadDetailsCRMActivity).swipeToRefresh()

            // Both dialogs are closed, because the reason list was opened on top of the main
            // selector.
            statusFragment?.dismiss()
            statusNotSelledFragment?.dismiss()

            // The reason's code goes in as the third argument of a fresh status-6 model, so
            // updateStatus sends status 6 with that reason.
            updateStatus(StatusSelectorModel(6, "Venda não realizada", theModel.code))
        }
    }

    // Substitui os status salvos no banco local pela lista recebida
    fun updateDataBase(list: List<StatusSelectorModel>) {
        // requireContext throws when the fragment is detached, so the cache is only replaced while
        // it is added; an empty list leaves the table empty.
        if (isAdded) {
            val dao = StatusCrmDAO(requireContext()).getInstance()
            dao?.deleteAll()
            dao?.insert(list)
        }
    }

    // Substitui os motivos de venda nao realizada salvos no banco local pela lista recebida
    fun updateMotiveDataBase(list: ArrayList<StatusSelectorModel>) {
        // Same replace-all rule as updateDataBase, applied to the not-sold reasons table.
        if (isAdded) {
            val dao = StatusMotiveNotSoldCrmDAO(requireContext()).getInstance()
            dao?.deleteAll()
            dao?.insert(list)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = FragmentLeadDetailNegociationBinding.inflate(inflater, container, false)
        }

        return binding?.root
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones; the pool cannot be restarted, so
     * it is only ended at onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        threadPool.shutdownNow()
    }

    /**
     * The picked date does not go into the request: the stored model is sent through updateStatus
     * and the main selector is closed.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, month: Int, day: Int) {
        var mes = ""
        var dias = ""

        if (month >= 10) mes = "" + (month + 1) else mes = "0" + (month + 1)
        if (day >= 10) dias = "" + day else dias = "0$day"

        updateStatus(storedStatusSelectorModel)

        statusFragment?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here, before setupLeadDetailsAdapter, because that method's status requests go
        // through this provider; a null provider would skip them.
        leadsCRMProvider = RetrofitApiProvider.getRetrofit(requireContext(), (requireActivity() as BaseActivity).buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true).create(LeadsCRMProvider::class.java)

        // The first render uses the values handed to the constructor; after the system recreates
        // the fragment they are null or 0 until the host calls setupLeadDetailsAdapter again.
        setupLeadDetailsAdapter(data, currentStatusCode, lead)

        binding?.activityRecyclerView?.setOnTouchListener(HideKeyboardOnTouchListener(this))
        binding?.activityRecyclerView?.addOnScrollListener(LeadNegotiationScrollListener(this))

        // The offer price looks tappable (blue, with the payment icon) only when a lead exists,
        // its customer data is not blocked and marca is not blank; anonymous negotiations get that
        // look but no click listener.
        if (lead != null && !lead!!.isBloquearDadosCliente && !lead?.veiculoInteresse?.marca.isNullOrBlank()) {
            binding?.cellOfferPrice?.setTextColor(ContextCompat.getColor(activityContext, R.color.color_warm_blue))
            binding?.iconAddPaymentDetails?.visibility = View.VISIBLE
            if (!(lead != null && lead?.anonymousTrading == true)) binding?.cellOfferPrice?.setOnClickListener(OfferPriceClickListener(this))
        } else {
            binding?.cellOfferPrice?.setTextColor(ContextCompat.getColor(activityContext, R.color.client_color))
            binding?.iconAddPaymentDetails?.visibility = View.GONE
        }

        // The listener is set in every case, even when setupLeadDetailsAdapter hides the financing
        // area.
        binding?.clSimulateFinancing?.setOnClickListener(SimulateFinancingClickListener(this))
    }


    /**
     * Changes the list passed in: it removes the first entry whose code equals the lead's current
     * column, so the current status is not offered. The break is needed because removing inside a
     * for-in loop would make the next step throw ConcurrentModificationException.
     */
    fun openStatusSelectorDialog(statusList: MutableList<StatusSelectorModel>) {

        lead?.let {
            for (s in statusList) {
                if (s.code == it.idKanbanColuna) {
                    statusList.remove(s)
                    break
                }
            }
        }

        val title = resources.getString(R.string.lead_details_selector_title)

        statusFragment = StatusSelectorFragment()
        statusFragment!!.title = title
        statusFragment!!.statusList = statusList
        statusFragment!!.callback = selectorFragmentCallback

        // With no fragment manager the dialog is built but not shown.
        if (fragmentManager != null) {
            statusFragment!!.show(fragmentManager!!, "dialog")
        }
    }


    /**
     * Only the arrow changes here; the click listener on the status area is set separately in
     * setupLeadDetailsAdapter.
     */
    fun setStatusDisabled(disabled: Boolean) {
        if (disabled) {
            binding?.cellLeadDetailsStatusArrow?.visibility = View.GONE
        } else {
            binding?.cellLeadDetailsStatusArrow?.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the whole screen from the given data, status code and lead, and on the first call also
     * loads the status and not-sold reason lists. It needs the fragment to be attached, because it
     * casts activity to Context and calls requireContext and getString.
     */
    fun setupLeadDetailsAdapter(theData: List<LeadDetailsWrapper>?, theCurrentStatusCode: Int, lead: Registros?) {
        // A fragment the system recreated has no model of its own: it takes its host's.
        internationalModel = internationalModel ?: (activity as? BaseActivity)?.internationalModel
        leadsAdapter = LeadDetailsCRMNegotiationAdapter(
            activity as Context,
            binding?.activityRecyclerView,
            adapterCallback,
            this,
            internationalModel
        )

        data = theData
        this.lead = lead
        messageId = lead?.idNegociacao ?: 0
        // The adapter receives the list as given, null included.
        leadsAdapter!!.update(data)

        // From here on, colors, Glide and padding use the recycler view's context.
        binding?.activityRecyclerView?.let { activityContext = it.context }
        // The fall-down animation runs again on each call, so every refresh replays it.
        val controller = AnimationUtils.loadLayoutAnimation(
            activityContext, R.anim.layout_animation_fall_down
        )
        binding?.activityRecyclerView?.layoutAnimation = controller
        binding?.activityRecyclerView?.scheduleLayoutAnimation()

        currentStatusCode = theCurrentStatusCode

        // A null model or flag counts as false, which keeps the financing area hidden.
        val clSimulateFinancingVisible = internationalModel?.internationalFlags?.showFinancingSimulation == true

        if (lead != null) {
            // Columns 5, 6 and 7, or blocked customer data, hide both the reassociate button and
            // the financing area.
            if (lead.idKanbanColuna == 5 || lead.idKanbanColuna == 6 || lead.idKanbanColuna == 7 || lead.isBloquearDadosCliente) {
                binding?.ivReassociateVehicle?.visibility = View.GONE
                binding?.clSimulateFinancing?.visibility = View.GONE
            } else {
                binding?.ivReassociateVehicle?.visibility = View.VISIBLE
                binding?.clSimulateFinancing?.visibility(clSimulateFinancingVisible)
                binding?.ivReassociateVehicle?.setOnClickListener(ReassociateClickListener(this))
            }

            // These run after the branch above. Anonymous negotiations always hide both views,
            // while any other lead keeps the visibility set above.
            if (lead.anonymousTrading == true) binding?.ivReassociateVehicle?.visibility = View.GONE
            if (lead.anonymousTrading == true) binding?.clSimulateFinancing?.visibility = View.GONE
        }

        // Bottom padding is used only when customer data is blocked and the last entry of a
        // non-empty leads list has a status other than 3. The 110 is multiplied by the screen
        // density: at density 2.0 that gives 220 pixels. An empty or null list takes the zero
        // branch.
        if(lead?.isBloquearDadosCliente == true && (lead?.leads?.isNotEmpty() == true && lead?.leads?.last()?.idStatus != 3)) {
            val paddingPixel = 110
            val densityForPadding = activityContext.resources.displayMetrics.density
            val paddingDp = (paddingPixel * densityForPadding).toInt()
            binding?.activityRecyclerView?.setPadding(0, 0, 0, paddingDp)

        } else {
            // Resets the padding to 0, so an earlier padded state does not carry over to a lead
            // that no longer needs it.
            val paddingPixel = 0
            val densityForPadding = activityContext.resources.displayMetrics.density
            val paddingDp = (paddingPixel * densityForPadding).toInt()
            binding?.activityRecyclerView?.setPadding(0, 0, 0, paddingDp)
        }

        val cellLeadDetailsStatusText = lead?.nomekanbanColuna ?: ""
        val cellLeadFreeStatusText = getString(R.string.text_free_to_uppercase)
        val isBlocked = lead?.isBloquearDadosCliente ?: false
        val isAnonymous = lead?.anonymousTrading


        binding?.cellLeadDetailsStatus?.text = cellLeadDetailsStatusText
        binding?.cellLeadFreeStatus?.text = cellLeadFreeStatusText

        // The check is a case-sensitive substring match against the localized free text; a null
        // value is not free.
        isFree =
            (lead?.valorLeadAgregado != null && (lead?.valorLeadAgregado!!.contains(getString(R.string.text_free))))
        if (isFree) {
            binding?.leadFree?.visibility = View.VISIBLE
        } else {
            binding?.leadFree?.visibility = View.GONE
        }

        // Blocked or anonymous leads lose the arrow and get no click listener here; other leads
        // get StatusAreaClickListener.
        if (isBlocked || isAnonymous == true) {
            setStatusDisabled(true)
        } else {
            setStatusDisabled(false)
            binding?.statusSelectorArea?.setOnClickListener(StatusAreaClickListener(this))
        }

        // An idLeadScore of 0 or a missing score hides the badge. Temperatures 0, 1 and 2 pick the
        // cold, warm and hot backgrounds, and any other value hides the badge. A null description
        // shows as empty text.
        lead?.score?.let {
            if (it.idLeadScore != 0) {
                binding?.leadScore?.text = (it.temperaturaDescricao
                    ?: "").uppercase(Locale.getDefault())
                when (it.temperatura) {
                    0 -> {
                        binding?.leadScore?.setBackgroundResource(R.drawable.border_lead_score_cold)
                        binding?.leadScore?.visibility = View.VISIBLE
                    }
                    1 -> {
                        binding?.leadScore?.setBackgroundResource(R.drawable.border_lead_score_warm)
                        binding?.leadScore?.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding?.leadScore?.setBackgroundResource(R.drawable.border_lead_score_hot)
                        binding?.leadScore?.visibility = View.VISIBLE
                    }
                    else -> {
                        binding?.leadScore?.visibility = View.GONE
                    }
                }
            } else {
                binding?.leadScore?.visibility = View.GONE
            }
        } ?: run {
            binding?.leadScore?.visibility = View.GONE
        }

        // The top phone view is only ever shown here, never hidden, so it keeps VISIBLE from an
        // earlier call.
        if (lead?.audio != null) {
            binding?.leadPhoneTop?.visibility = View.VISIBLE
        }

        lead?.veiculoInteresse?.let<VeiculoInteresse, Unit> { veiculoInteresse ->
            val strMarcaModelo = "${veiculoInteresse.marca ?: ""} ${veiculoInteresse.modelo ?: ""}"

            // The vehicle-not-found button gets its listener whenever a vehicle object exists,
            // even when the names are filled in.
            binding?.buttomVehicleNotFound?.setOnClickListener(VehicleNotFoundClickListener(this))

            // Null marca and modelo count as empty, so missing, empty or whitespace values reach
            // the not-identified branch.
            if (strMarcaModelo .lowercase(Locale.getDefault()).isBlank()) {
                binding?.vehicleNotFound?.text = getString(R.string.vehicle_not_identified)
                binding?.cellOfferNotFound?.visibility = View.VISIBLE
                binding?.ivReassociateVehicle?.visibility = View.GONE
                binding?.cellOfferName?.visibility = View.GONE
            } else {
                binding?.cellOfferName?.text = WordUtils.capitalize(strMarcaModelo.lowercase(Locale.getDefault()))
                binding?.cellOfferName?.visibility = View.VISIBLE
                binding?.cellOfferNotFound?.visibility = View.GONE
            }

            // Null and empty version both hide the description.
            if (veiculoInteresse.versao != null) {

                if (veiculoInteresse.versao == "") {
                    binding?.cellOfferDescription?.visibility = View.GONE
                } else {
                    binding?.cellOfferDescription?.text = veiculoInteresse.versao
                    binding?.cellOfferDescription?.visibility = View.VISIBLE
                }

            } else {
                binding?.cellOfferDescription?.visibility = View.GONE
            }

            // Built from both years, so 2019 and 2020 show as "2019/2020", while two zero years
            // give "0/0" and hide the field.
            val strAnoFabricacaoModelo = "${veiculoInteresse.anoFabricacao}/${veiculoInteresse.anoModelo}"
            if (strAnoFabricacaoModelo.isBlank() || strAnoFabricacaoModelo == "0/0") {
                binding?.cellOfferYears?.visibility = View.GONE
            } else {
                binding?.cellOfferYears?.text = strAnoFabricacaoModelo
                binding?.cellOfferYears?.visibility = View.VISIBLE
            }

            // The result is dereferenced with !!, so the formatter is expected to return a
            // non-null string even for a missing plate.
            val strLicencePlate : String? = LicensePlateFormatter.perform(veiculoInteresse.placa)

            if (strLicencePlate!!.isBlank()) {
                binding?.cellOfferLicensePlate?.visibility = View.GONE
            } else {
                binding?.cellOfferLicensePlate?.text = strLicencePlate
                binding?.cellOfferLicensePlate?.visibility = View.VISIBLE
            }

            if (veiculoInteresse.precoClassificado != null) {

                // An empty price or "0" hides both the price and the payment icon. Any other value
                // is formatted with the currency prefix of the first money field of
                // internationalModel (null when there is no model) and the localized suffix.
                if (veiculoInteresse.precoClassificado == "" || veiculoInteresse.precoClassificado == "0") {
                    binding?.cellOfferPrice?.visibility = View.GONE
                    binding?.iconAddPaymentDetails?.visibility = View.GONE
                } else {
                    binding?.cellOfferPrice?.visibility = View.VISIBLE
                    val strCurrencyPrefix : String? = internationalModel?.fields?.money?.first()?.prefix
                    val strLocalizedSuffix : String = getString(R.string.text_real_suffix)
                    val strPrice = PriceStringFormatter.perform(veiculoInteresse.precoClassificado, strCurrencyPrefix, strLocalizedSuffix)
                    binding?.cellOfferPrice?.text = strPrice
                }
            } else {
                binding?.cellOfferPrice?.visibility = View.GONE
                binding?.iconAddPaymentDetails?.visibility = View.GONE
            }

            // A null or blank photo loads the no-photo drawable, cached on disk, with the same
            // rounded corners as real photos.
            if (veiculoInteresse.foto == null || veiculoInteresse.foto.isBlank()) {
                binding?.apply {
                    Glide.with(activityContext)
                        .load(R.drawable.ic_sem_foto_carro)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .sizeMultiplier(1.0f)
                        .transform(RoundedCornersTransformation(15, 5))
                        .placeholder(R.drawable.ic_sem_foto_carro)
                        .error(R.drawable.ic_sem_foto_carro)
                        .into(cellOfferImage)
                }
            } else
            {
                // A value that already holds the image host is treated as a full URL. Backslashes
                // become slashes, http becomes https and the fill, 480 by 360 size query is
                // appended.
                if (veiculoInteresse.foto.contains("http://image.vehiclephotos.example") || veiculoInteresse.foto.contains("https://image.vehiclephotos.example")) {
                    // Foto já é uma URL absoluta
                    binding?.apply {
                        Glide.with(activityContext)
                            .load(veiculoInteresse.foto
                                .replace("\\", "/")                    // Substitui barras invertidas por barras normais
                                .replace("http://", "https://")
                                .plus("?s=fill&w=480&h=360")        // Adiciona os parâmetros de tamanho
                            )
                            .placeholder(R.drawable.ic_sem_foto_carro)
                            .error(R.drawable.ic_sem_foto_carro)
                            .transform(RoundedCornersTransformation(15, 5))
                            .into(cellOfferImage)
                    }
                } else {
                    // Foto é um caminho relativo, precisa ser concatenado com o base URL
                    binding?.apply {
                        // A relative path is appended to the fixed image base. The replacements
                        // run on the joined string, so its http prefix also becomes https and a
                        // path such as \2020\car.jpg ends in /2020/car.jpg followed by the size
                        // query.
                        Glide.with(activityContext)
                            .load("http://img.vehiclephotos.example/vehicle-images${veiculoInteresse.foto}"
                                .replace("\\", "/")                    // Substitui barras invertidas por barras normais
                                .replace("http://", "https://")
                                .plus("?s=fill&w=480&h=360")        // Adiciona os parâmetros de tamanho
                            )
                            .placeholder(R.drawable.ic_sem_foto_carro)
                            .error(R.drawable.ic_sem_foto_carro)
                            .transform(RoundedCornersTransformation(15, 5))
                            .into(cellOfferImage)
                    }
                }
            }
        } ?: run {

            // With no vehicle object every vehicle field is hidden and only the not-identified
            // message is shown.
            binding?.vehicleNotFound?.text = getString(R.string.vehicle_not_identified)
            binding?.cellOfferNotFound?.visibility = View.VISIBLE
            binding?.ivReassociateVehicle?.visibility = View.GONE
            binding?.cellOfferName?.visibility = View.GONE
            binding?.cellOfferDescription?.visibility = View.GONE
            binding?.cellOfferYears?.visibility = View.GONE
            binding?.cellOfferLicensePlate?.visibility = View.GONE
            binding?.cellOfferPrice?.visibility = View.GONE
            binding?.iconAddPaymentDetails?.visibility = View.GONE

        }

        // The block below runs once per instance; later calls only redraw the views.
        if (!isStatusLoaded) {
            isStatusLoaded = true

            val daoCRMStatus = StatusCrmDAO(requireContext())
            val statusCRMList = daoCRMStatus.loadData()

            val currentDate = Calendar.getInstance()
            val formatDate = getString(R.string.date_format_MM_dd_yyyy)
            // 86,400,000 milliseconds, which still fits in an Int before it is widened to Long.
            val millisecInDay: Long = 1000 * 60 * 60 * 24
            val sdf : SimpleDateFormat = SimpleDateFormat(formatDate, Locale.getDefault())
            val strCurrentDate = sdf.format(currentDate.time)
            // When no date is stored, the default is today, so the difference is 0 and a non-empty
            // cache is used.
            val strPreviousDate = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.date_last_status_crm_filter", strCurrentDate)
            var differenceDateInDays : Int = 0

            try {
                // Both strings are whole dates, so the result is a whole number of days, such as 1
                // when the stored date is yesterday. A parse failure leaves 0 and the cache counts
                // as fresh.
                differenceDateInDays = (Math.abs(sdf.parse(strCurrentDate).time - sdf.parse(strPreviousDate).time) / (millisecInDay)).toInt()
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // The cache is used only when it has entries and was saved today; listStatusKanban
            // then points at the same list as statusDatabase.
            if (statusCRMList.isNotEmpty() && differenceDateInDays < 1) {
                statusDatabase.addAll(statusCRMList)
                listStatusKanban = statusDatabase
            } else {
                // Today's date is saved before the request, so a failed request is not retried the
                // same day while the cache has entries; an empty cache still triggers a new
                // request on the next load.
                SharedPreferencesUtil.getInstance(requireContext()).save("br.com.brabeza.revendedor.date_last_status_crm_filter", strCurrentDate)
                listStatusKanban = statusDatabase // the answer fills the list that the status area opens
                // With no provider no request is made, and the lists stay as they are.
                val endpointCallStatus = leadsCRMProvider?.getStatusCRM()
                endpointCallStatus?.enqueue(StatusCallback(this))
            }

            val listNotSelledResponse = ArrayList<StatusSelectorModel>()

            val daoMotiveNotSoldCrmStatus = StatusMotiveNotSoldCrmDAO(requireContext())
            // Not-sold reasons follow the same once-a-day rule under their own preference key.
            var statusMotiveNotSoldCRMList = daoMotiveNotSoldCrmStatus.getAll()

            val currentNotSoldMotiveDate = Calendar.getInstance()
            val formatNotSoldMotiveDate = getString(R.string.date_format_MM_dd_yyyy)
            val millisecInDayNotSoldMotive: Long = 1000 * 60 * 60 * 24
            val sdfNotSoldMotive : SimpleDateFormat = SimpleDateFormat(formatNotSoldMotiveDate, Locale.getDefault())
            val strCurrentDateNotSoldMotive = sdfNotSoldMotive.format(currentNotSoldMotiveDate.time)
            val strPreviousDateNotSoldMotive = SharedPreferencesUtil.getInstance(requireContext()).get("br.com.brabeza.revendedor.date_last_lead_not_sold_crm_filter" , strCurrentDateNotSoldMotive)
            var differenceNotSoldMotiveDate : Int = 0

            try {
                differenceNotSoldMotiveDate = (Math.abs(sdfNotSoldMotive.parse(strCurrentDateNotSoldMotive).time - sdfNotSoldMotive.parse(strPreviousDateNotSoldMotive).time) / (millisecInDayNotSoldMotive)).toInt()
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            if (statusMotiveNotSoldCRMList.isNotEmpty() && differenceNotSoldMotiveDate < 1) {
                listNotSelledResponse.addAll(statusMotiveNotSoldCRMList)
                // The field is replaced by a new list; in the network branch StatusCallback's
                // counterpart, ListNotSelledReasonsCallback, gets the fragment to handle the
                // answer.
                listNotSelledReasons = listNotSelledResponse
            } else {
                SharedPreferencesUtil.getInstance(requireContext()).save("br.com.brabeza.revendedor.date_last_lead_not_sold_crm_filter", strCurrentDateNotSoldMotive)
                val map = HashMap<String, Any>()
                // Category 3 is the only filter sent when asking for the reasons.
                map["categoria"] = 3
                val endpointCallNotSelledReasons = leadsCRMProvider?.getNotSelledReasons(map)
                endpointCallNotSelledReasons?.enqueue(ListNotSelledReasonsCallback(this))
            }
        }
    }

    /**
     * Asks the server to resend a WhatsApp interaction. The spinner starts before the call, and
     * SubmitCallback gets both the host and this fragment. The casts assume the host is a
     * BaseActivity.
     */
    override fun submit(interactioId: Int, negociationId: Int) {
        (activity as BaseActivity).startLoadingSpinner()

        val map: MutableMap<String, Any> = HashMap()
        map["idNegociacaoInteracao"] = interactioId
        map["idNegociacao"] = negociationId

        // The same map is passed as both the second and third argument, in the order the
        // provider's method asks for.
        val endpointCallResendWhatsappMessage = leadsCRMProvider?.resendWhatsappMessage(
            "v3/crm/negociacao/reenviarmensagem",
            map,
            map
        )
        endpointCallResendWhatsappMessage?.enqueue(
            SubmitCallback(
                activity as BaseActivity,
                this
            )
        )
    }

    /** Reloads the lead in the host screen, e.g. after a status change. */
    fun reloadDetail() {
        (activity as? LeadDetailsCRMActivity)?.reloadDetails()
    }

    /**
     * Metodo responsavel por enviar a alteracao de status da negociacao
     * @param model StatusSelectorModel
     */
    fun updateStatus(model: StatusSelectorModel) {
        // Builds the request from the negotiation id, the lead's current column (0 without a
        // lead), the new code, a false flag, the reason id, the vehicle-removal choice and the
        // lead's vehicle id (0 when missing). The model's param is cast to JSONObject, which
        // throws if it holds anything else.
        val stringPremio = LeadStatusKanbanModel(
            messageId,
            lead?.idKanbanColuna ?: 0,
            model.code,
            false,
            model.idMotivo,
            model.removeVehicle,
            lead?.idVeiculo ?: 0
        ).param as JSONObject

        // The JSON object is turned into a map for the provider call; ChangeStatusCallback handles
        // the answer with this fragment.
        val map = Utils.toMap(stringPremio)
        val endpointCallChangeStatusCRM = leadsCRMProvider?.changeStatusCRM(map)
        endpointCallChangeStatusCRM?.enqueue(ChangeStatusCallback(this))
    }

}
