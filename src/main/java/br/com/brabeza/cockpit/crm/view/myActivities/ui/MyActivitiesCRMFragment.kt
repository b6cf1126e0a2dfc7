/*
 * Shows the user's scheduled activities for one month and year, and handles the actions the list
 * adapter reports back through IMyActivitiesScheduleHandler: check, delete, edit and open
 * negotiation. The year and month fields are the shared state. The month arrows, the month picked
 * inside the list and swipe-to-refresh all change or reuse them and then call getListMyActivities.
 * That method asks the view model for schedules and builds a new adapter each time results arrive.
 * load expects the binding from onCreateView; without it, every binding?. view step is skipped.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.base.interfaces.IDrawerManager
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.crm.R
import br.com.brabeza.cockpit.crm.databinding.FragmentMyActivitiesCrmBinding
import br.com.brabeza.cockpit.crm.interfaces.IMyActivitiesScheduleHandler
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.DeleteScheduleActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ScheduleCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListSchedulesModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.UpdateScheduleModel
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.view.myActivities.adapter.ListMyActivitiesCRMAdapter
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesCRMActivityViewModel
import br.com.brabeza.tracking.analytics.interfaces.BrabeZaCustomProperties

import com.google.gson.Gson

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

import org.json.JSONObject

/**
 * Passes itself as the handler to both adapter constructions, so every row action comes back to
 * the overrides below.
 */
class MyActivitiesCRMFragment :
    BaseFragment(),
    IMyActivitiesScheduleHandler {

    /**
     * Resolved on first use and cached. requireActivity throws if this is first read while the
     * fragment is not attached.
     */
    private val fragmentActivity by lazy { requireActivity() }

    /**
     * Survives view recreation, because onCreateView only inflates when this is still null.
     */
    private var binding: FragmentMyActivitiesCrmBinding? = null

    /**
     * Replaced whenever schedules arrive. The delete path edits its agendamentos list in place.
     */
    private var adapter: ListMyActivitiesCRMAdapter? = null

    private var loadAnimation = true

    /**
     * Scoped to this fragment through ViewModelProvider(this), so repeated reads return the same
     * instance.
     */
    private val model: MyActivitiesCRMActivityViewModel by lazy {
        ViewModelProvider(this).get(
            MyActivitiesCRMActivityViewModel::class.java
        )
    }

    // Propriedades utilizadas pelo tracking Adobe.
    private val adobeCustomProperties by lazy {
        // Page name, prefix and section come from the companion constants.
        val defaultProperties = AdobeTrackingUtils.DefaultProperties(
            TITTLE_PAGE,
            TITTLE_PREFIX,
            SECTION_PAGE
        )
        val builder = BrabeZaCustomProperties.Builder()
        AdobeTrackingUtils.getDefaultProperties(
            defaultProperties,
            builder
        )
        // The filled builder itself is the lazy value and is handed to sendTrackEvent on delete
        // and edit.
        builder
    }

    var drawerManager: IDrawerManager? = null
    /**
     * Calendar.MONTH is 0-based; adding 1 keeps this field in 1..12, for example index 2 becomes
     * 3.
     */
    var year = Calendar.getInstance().get(Calendar.YEAR)
    var month = Calendar.getInstance().get(Calendar.MONTH) + 1

    override val drawer: DrawerLayout?
        get() = drawerManager?.getDrawer()

    override fun getToolbarId(): Int? = R.id.activity_crm_toolbar

    override fun getToolbarTitle(): Int? = R.string.title_activity_my_activities

    /**
     * Starts the spinner and the first fetch, then wires refresh, the list layout and the month
     * arrows. The adapter created here is later replaced by the one built from fetched schedules.
     */
    override fun load() {
        this.startLoadingSpinner()
        getListMyActivities()
        binding?.swipeRefreshLayout?.setOnRefreshListener(refreshListener)
        binding?.swipeRefreshLayout?.setColorSchemeResources(
            R.color.swipe_to_refresh,
            R.color.background_color_splash_screen
        )
        binding?.listMyActivitiesCRM?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(fragmentActivity)
        val baseActivity = fragmentActivity as? BaseActivity
        binding?.listMyActivitiesCRM?.layoutManager = layoutManager
        binding?.listMyActivitiesCRM?.isNestedScrollingEnabled = false
        adapter = ListMyActivitiesCRMAdapter(fragmentActivity, this)
        binding?.moreYear?.setOnClickListener {
            SendCustomTracking(
                fragmentActivity,
                buildConstants
            ).sendCustomtracking(CustomTrackingKeys.CLICAR_PARA_VER_MAIS_POSTERIOR.idTipoAcao)
            // Rolls over the year: month 12 of year Y becomes month 1 of Y+1; otherwise only the
            // month grows.
            if (month == 12) {
                year++
                month = 1
            } else {
                month++
            }
            loadAnimation = false
            startLoadingSpinner()
            getListMyActivities()
        }
        binding?.lessYear?.setOnClickListener {
            SendCustomTracking(
                fragmentActivity,
                buildConstants
            ).sendCustomtracking(CustomTrackingKeys.CLICAR_PARA_VER_MAIS_ANTERIOR.idTipoAcao)
            // Mirror of the forward arrow: month 1 of year Y becomes month 12 of Y-1.
            if (month == 1) {
                year--
                month = 12
            } else {
                month--
            }
            loadAnimation = true
            startLoadingSpinner()
            getListMyActivities()
        }
        baseActivity?.versionAppDialog(baseActivity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement IDrawerManager leaves drawerManager null, so drawer is
        // also null.
        if (context is IDrawerManager) {
            drawerManager = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding instead of inflating again, so views and listeners kept in it
        // survive.
        if (binding == null) {
            binding = FragmentMyActivitiesCrmBinding.bind(
                inflater.inflate(
                    R.layout.fragment_my_activities_crm,
                    container,
                    false
                )
            )
        }
        setHasOptionsMenu(true)

        return binding?.root
    }

    /**
     * Builds the endpoint by filling both placeholders, for example idNegociacao 5 and
     * idAgendamento 8 give "v3/crm/negociacao/5/agendamento/8". It then copies the schedule's
     * fields over the default params. No result is observed here.
     */
    override fun onCheckSchedule(isActive: Boolean, registros: Agendamentos) {

        val updateScheduleModel = UpdateScheduleModel()
        val url = "v3/crm/negociacao/{idNegociacao}/agendamento/{idAgendamento}"
            .replace("{idNegociacao}", registros.idNegociacao.toString())
            .replace("{idAgendamento}", registros.idAgendamento.toString())

        // The as cast throws if param is not a JSONObject.
        val jsonParam = Utils.toMap(updateScheduleModel.param as JSONObject)

        jsonParam["idAgendamento"] = registros.idAgendamento
        jsonParam["dataEvento"] = registros.dataEvento
        jsonParam["dataFim"] = registros.dataFim
        jsonParam["descricao"] = registros.descricao
        jsonParam["idNegociacao"] = registros.idNegociacao
        jsonParam["idMotivo"] = registros.idMotivo

        // The status value and the tracking action id both depend on whether the row was checked.
        if (isActive) {
            jsonParam["status"] = "C"
            SendCustomTracking(fragmentActivity, buildConstants).sendCustomtracking(96, registros.idNegociacao)
        } else {
            jsonParam["status"] = "P"
            SendCustomTracking(fragmentActivity, buildConstants).sendCustomtracking(97, registros.idNegociacao)
        }

        model
            .setCheckedSchedule(
                fragmentActivity,
                url,
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                jsonParam
            )
    }

    /**
     * Takes one of two paths depending on the flag: with the flag set, it opens a separate delete
     * screen; otherwise it calls the API directly and updates the list itself.
     */
    override fun onDeleteSchedule(position: Int, registros: Agendamentos) {
        sendTrackEvent(ACTION_NAME_DELETE_VISIT, adobeCustomProperties)
        // Comparing with true treats a null model or flag the same as false.
        if (internationalModel?.internationalFlags?.showDeleteActivityType == true) {
            startActivityForResult(
                with(Intent(fragmentActivity, DeleteScheduleActivity::class.java)) {
                    putExtra(
                        "agendamento",
                        Gson().toJson(registros)
                    )
                    putExtra("positionHolder", position)
                    this
                },
                REQUEST_CODE_NO_RETURN,
                ActivityOptions.makeCustomAnimation(
                    fragmentActivity,
                    R.anim.slide_in,
                    R.anim.slide_in_finish
                ).toBundle()
            )
        } else {
            // Clearing the value first stops a result left from an earlier delete from being
            // replayed when the new observer attaches. The observer ignores null.
            model.deleteScheduleSuccess.value = null
            // Earlier delete observers are removed before a new one is added, so only the
            // current delete reacts to the result.
            model.deleteScheduleSuccess.removeObservers(this)
            model.deleteScheduleSuccess.observe(
                this,
                Observer {
                    if (it == true) {
                        // The removal is announced at once, but the backing list changes only
                        // after ANIM_ADAPTER_UPDATE (400 ms).
                        adapter?.notifyItemRemoved(position)
                        Handler().postDelayed({
                            // Skips the list update if the fragment was detached during the delay.
                            if (!isAdded) return@postDelayed
                            adapter?.let { scheduleAdapter ->
                                scheduleAdapter.agendamentos.remove(registros)
                                try {
                                    // After removal, the item now at the same position is the one
                                    // that followed and takes over the removed item's flags. If
                                    // the deleted row was last, indexing throws and the exception
                                    // is only logged.
                                    if (registros.isShowDate) {
                                        scheduleAdapter.agendamentos[position].isShowDate = true
                                    }
                                    if (registros.isSetPurpleLine) {
                                        scheduleAdapter.agendamentos[position].isSetPurpleLine =
                                            !registros.isPastDate
                                    }
                                } catch (ex: Exception) {
                                    Log.e("Last Position", ex.message.toString())
                                }
                                scheduleAdapter.notifyDataSetChanged()
                            }
                            // Reloads the current month after the local edit, so the list is
                            // finally rebuilt from the server.
                            getListMyActivities()
                            this.stopLoadingSpinner()
                        }, ANIM_ADAPTER_UPDATE)
                        sendScheduleCustomTracking(
                            99,
                            registros.idNegociacao
                        )
                    } else if (false == it) {
                        toast(getString(R.string.error_delete_visit))
                        stopLoadingSpinner()
                    }
                }
            )
            // Starts the spinner only after the observer is attached, and the observer stops it on
            // both true and false.
            this.startLoadingSpinner()
            val url = "v3/crm/negociacao/{idNegociacao}/agendamento/{idAgendamento}"
                .replace("{idNegociacao}", registros.idNegociacao.toString())
                .replace("{idAgendamento}", registros.idAgendamento.toString())
            model
                .deleteSchedule(
                    fragmentActivity,
                    -1,
                    url,
                    buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
                )
        }
    }

    /**
     * Sends the schedule as JSON with fromMySchedule set and waits for a result under
     * REQUEST_CODE_ATIVIDADE.
     */
    override fun onEditSchedule(registros: Agendamentos) {
        sendScheduleCustomTracking(
            98,
            registros.idNegociacao
        )
        sendTrackEvent(ACTION_NAME_EDITAR, adobeCustomProperties)
        startActivityForResult(
            with(Intent(fragmentActivity, ScheduleCRMActivity::class.java)) {
                putExtra("agendamento", Gson().toJson(registros))
                putExtra("fromMySchedule", true)
                this
            },
            REQUEST_CODE_ATIVIDADE,
            ActivityOptions.makeCustomAnimation(
                fragmentActivity,
                R.anim.slide_in,
                R.anim.slide_in_finish
            ).toBundle()
        )
    }

    override fun onOpenNegotiation(registros: Agendamentos) {
        val intent =
            Intent(fragmentActivity, LeadDetailsCRMActivity::class.java)
        // Only idNegociacao is set on the Registros passed to the details screen.
        val leadsModel = Registros()
        leadsModel.idNegociacao = registros.idNegociacao
        intent.putExtra(
            "LEAD_MODEL",
            Gson().toJson(leadsModel)
        )
        intent.putExtra("FROM_MY_ACTIVITIES", true)
        SendCustomTracking(fragmentActivity, buildConstants).sendCustomtracking(95, registros.idNegociacao)
        startActivityForResult(
            intent,
            REQUEST_CODE_ATIVIDADE,
            ActivityOptions.makeCustomAnimation(
                fragmentActivity,
                R.anim.slide_in,
                R.anim.slide_in_finish
            ).toBundle()
        )
    }

    /**
     * Shared helper for the tracking calls that take a negotiation id.
     */
    private fun sendScheduleCustomTracking(idTipoAcao: Int, idNegociacao: Int) {
        SendCustomTracking(fragmentActivity, buildConstants)
            .sendCustomtracking(
                idTipoAcao,
                idNegociacao
            )
    }

    /**
     * Stops the refresh indicator right after issuing the request, without waiting for its result.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        getListMyActivities()
        binding?.swipeRefreshLayout?.setRefreshing(false)
    }

    /**
     * Scrolls to the row after the given position once ANIM_ITEM_SCROLL_TO_DELETE (300 ms) has
     * passed. The catch only covers errors thrown while posting, not inside the delayed block.
     */
    override fun setItemScrollPosition(position: Int) {
        try {
            Handler().postDelayed({
                binding?.listMyActivitiesCRM?.smoothScrollToPosition(position + 1)
            }, ANIM_ITEM_SCROLL_TO_DELETE)
        } catch (ex: Exception) {
            Log.e("Scroll", "Erro ao tentar fazer scroll em minhas atividades")
            binding?.listMyActivitiesCRM?.smoothScrollToPosition(position + 1)
        }
    }

    fun getListMyActivities() {
        // months is 0-based, so the 1-based month is shifted down: month 3 reads months[2]. The
        // name is uppercased in the default locale.
        val monthsDateFormat = DateFormatSymbols().months[month - 1].uppercase(Locale.getDefault())
        val result = "$monthsDateFormat $year"
        binding?.monthYearText?.text = result
        binding?.dateIndicator?.visibility = View.VISIBLE
        val listSchedulesModel = ListSchedulesModel()
        val params = Utils.toMap(listSchedulesModel.param as JSONObject)
        // Overlays year and month onto the default list params before the request.
        params["ano"] = year
        params["mes"] = month
        model.getSchedules(
            requireActivity(),
            buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
            params
        )
        // Each call to getListMyActivities removes the earlier observers before registering these
        // again, so reloading keeps one observer on each LiveData.
        model.agendamentos.removeObservers(this)
        model.sucessRequest.removeObservers(this)
        // The factory builds the adapter from the fetched schedules. It gets a row-open callback,
        // a done callback that stops the spinner, and a callback carrying a Calendar month and a
        // position.
        model.agendamentos.observeWithRedirect(this) { agendamentos ->
            GetSchedulesFactory.create(fragmentActivity, this, agendamentos, this::startDetailedViewNegotiation, {
                stopLoadingSpinner()
            }, { month, _, position ->
                if (this.month == 1 && month == Calendar.DECEMBER) {
                    this.year--
                } else if (this.month == 12 && month == Calendar.JANUARY) {
                    this.year++
                }
                // this.month is 1-based, the Calendar value passed in 0-based.
                this.month = month + 1
                // After such a change, tapping the month label reloads the list for the new month.
                binding?.monthYearText?.setOnClickListener {
                    getListMyActivities()
                }
                setItemScrollPosition(position)
            }).apply {
                adapter = this
                // The placeholder shows only when the new adapter has no schedules.
                binding?.placeholder?.visibility = if (this.agendamentos.isNotEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding?.listMyActivitiesCRM?.adapter = this
                stopLoadingSpinner()
            }
        }

        model.sucessRequest.observeWithRedirect(this) {
            // Only a false result is handled, by stopping the spinner and showing a toast.
            if (!it) {
                stopLoadingSpinner()
                toast("Problema ao atualizar a lista de agendamentos")
            }

        }
    }

    /**
     * Opens lead details with the full Registros from the list and FROM_MY_ACTIVITIES false.
     * Unlike onOpenNegotiation, it waits for no result.
     */
    private fun startDetailedViewNegotiation(registros: Registros) {
        startActivity(
            with(Intent(fragmentActivity, LeadDetailsCRMActivity::class.java)) {
                putExtra("LEAD_MODEL", Gson().toJson(registros))
                putExtra("FROM_MY_ACTIVITIES", false)
                this
            },
            ActivityOptions.makeCustomAnimation(
                fragmentActivity,
                R.anim.slide_in,
                R.anim.slide_in_finish
            ).toBundle()
        )
    }

    companion object {

        /**
         * Request code for the edit and negotiation screens.
         */
        private const val REQUEST_CODE_ATIVIDADE = 9
        private const val REQUEST_CODE_NO_RETURN = 0
        /**
         * Delays in milliseconds for the scroll and for the list update after a delete.
         */
        private const val ANIM_ITEM_SCROLL_TO_DELETE: Long = 300
        private const val ANIM_ADAPTER_UPDATE: Long = 400
        /**
         * Page identifiers passed into the Adobe default properties.
         */
        private const val TITTLE_PAGE = "minhas-atividades"
        private const val TITTLE_PREFIX = "cockpit-minhas-atividades"
        private const val SECTION_PAGE = "brabeza/cockpit/minhas-atividades"
        private const val ACTION_NAME_DELETE_VISIT = "excluir"
        private const val ACTION_NAME_EDITAR = "editar"
    }
}
