/*
 * Shows a CRM lead's client details in a RecyclerView and checks whether the client has a
 * pre-approved credit offer. When the view is created, a ViewModel is bound, and if the lead has a
 * CPF, the offer endpoint is called through a Retrofit client built for the CRM base URL. Each
 * offer result the ViewModel emits stores the flag, sends a tracking event if the flag is true,
 * and then builds the adapter. After the adapter is built, the bottom padding of the list is set
 * from the lead's blocked-data flag and the status of its last lead. The fragment's `lead` and
 * `data` fields, and its binding, are shared by all these steps.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.FragmentLeadDetailCrmClientBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadDetailsCRMClientAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadClientCRMProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.LeadDetailsCRMViewModel
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.provider.BrabezaNetworkProvider

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.EntryPointAccessors

import javax.inject.Inject

class LeadClientCRMFragment : BaseFragment() {
    /**
     * Kept after creation so onCreateView hands back the same root view on later calls instead of
     * inflating again.
     */
    var binding: FragmentLeadDetailCrmClientBinding? = null
    /**
     * Read in onViewCreated for the CPF and idNegociacao, and reassigned by
     * setupLeadDetailsAdapter.
     */
    var lead: Registros? = null
    var data: List<LeadDetailsWrapper>? = null
    var leadClient: LeadClientCRMProvider? = null

    @Inject
    lateinit var brabezaLogin: BrabezaLogin

    /**
     * Stays false until the ViewModel emits an offer result, and is passed to each adapter that
     * gets built.
     */
    private var isPreApprovedOffer = false

    companion object {
        /** The tab's fragment for this lead; its list is built once the view exists. */
        fun newInstance(lead: Registros?, data: List<LeadDetailsWrapper>?) = LeadClientCRMFragment().also {
            it.lead = lead
            it.data = data
        }

        /**
         * Builds a new adapter every time it is called, using the fragment's current fields. It
         * needs the fragment to be attached, and its activity must be a BaseActivity, because
         * requireContext, requireActivity and the cast throw otherwise.
         */
        private fun setupLeadDetailsAdapter(
            fragmentLeadClient: LeadClientCRMFragment,
            data: List<LeadDetailsWrapper>?,
            lead: Registros?,
        ) {
            fragmentLeadClient.data = data
            fragmentLeadClient.lead = lead
            // True when the user has the CRM product on the free plan
            val hasCrmFreePlan: Boolean =
                fragmentLeadClient.brabezaLogin.getUserAddress()?.products?.any { it.idProduct == DataUser.Product.CRM.value && it.plans.any { plan -> plan.idPlan == DataUser.CRMPlan.CRM_FREE.value } } ?: false
            LeadDetailsCRMClientAdapter(
                fragmentLeadClient.requireContext(),
                fragmentLeadClient.binding?.activityClientRecyclerView,
                fragmentLeadClient.lead,
                fragmentLeadClient,
                fragmentLeadClient.isPreApprovedOffer,
                (fragmentLeadClient.requireActivity() as BaseActivity).buildConstants,
                (fragmentLeadClient.requireActivity() as BaseActivity).internationalModel,
                hasCrmFreePlan
            ).update(
                fragmentLeadClient.data
            )

            // When the flag is null, padding is left as it is. Example: blocked data and a last
            // lead with idStatus 3 calls paddingRecycler and then unPaddingRecycler.
            if (fragmentLeadClient.lead?.isBloquearDadosCliente == true) {
                fragmentLeadClient.paddingRecycler()

                // Checks only the last element of leads.
                if (lead?.leads?.isNotEmpty() == true && lead?.leads?.get(
                        lead.leads!!.size - 1,
                    )?.idStatus == 2
                ) {
                    fragmentLeadClient.paddingRecycler()
                } else {
                    if (lead?.leads?.isNotEmpty() == true && lead?.leads?.get(
                            lead.leads!!.size - 1,
                        )?.idStatus == 3
                    ) {
                        fragmentLeadClient.unPaddingRecycler()
                    }
                }
            } else if (fragmentLeadClient.lead?.isBloquearDadosCliente == false) {
                fragmentLeadClient.unPaddingRecycler()
            }
        }
    }

    /**
     * Sends the lead's client a financing simulation suggestion (the financing card's dialog);
     * the host's refresh indicator runs until the callback answers.
     */
    fun simulateFinancing() {
        val id = lead?.idNegociacao ?: return
        (activity as? LeadDetailsCRMActivity)?.swipeToRefresh()
        leadClient?.simulateFinancing("v3/crm/negociacao/$id/simulacao-financiamento", mapOf("idNegociacao" to id))
            ?.enqueue(LeadClientCRMFragmentSimulateFinancingCallback(this))
    }

    /** Rebuilds the list with the lead's new data (the activity's reloads). */
    fun setupLeadDetailsAdapter(lead: Registros?, data: List<LeadDetailsWrapper>?) =
        Companion.setupLeadDetailsAdapter(this, data, lead)

    /**
     * The binding is created only on the first call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding?.rootView ?: FragmentLeadDetailCrmClientBinding.inflate(inflater, container, false).also {
        binding = it
    }.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so it lasts across observer emissions while
        // the fragment lives.
        with(ViewModelProvider(this)[LeadDetailsCRMViewModel::class]) {
            // With a CPF, the adapter is built inside this observer, so the list stays empty until
            // an offer result arrives.
            preApprovedOffer.observeWithRedirect(this@LeadClientCRMFragment, false) {
                isPreApprovedOffer = it
                if (isPreApprovedOffer) {
                    SendCustomTracking(
                        requireContext(),
                        (activity as? BaseActivity)?.buildConstants,
                    ).sendCustomtracking(
                        CustomTrackingKeys.POSSUI_CREDITO_PRE_APROVADO.idTipoAcao,
                        lead?.idNegociacao,
                    )
                }
                setupLeadDetailsAdapter(this@LeadClientCRMFragment, data, lead)
            }

            // With no CPF, no offer request is sent from here.
            if (!lead?.clienteLoja?.cpf.isNullOrEmpty()) {
                // Inside apply, `this` is the CPF string that goes into the request path.
                lead?.clienteLoja?.cpf.toString().apply {
                    // Builds a new Retrofit client from the CRM base URL each time the view is
                    // created.
                    val client = BrabezaNetworkProvider(requireContext()).getRetrofit(
                        (requireActivity() as BaseActivity).buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY,
                    ).also {
                        val appHilt = EntryPointAccessors.fromApplication(
                            requireContext(),
                            CoreComponent::class.java,
                        )

                        // An expired JWT only sends a disconnect tracking event. The offer request
                        // is still sent afterwards.
                        if (appHilt.brabezaLogin().hasExpiredJWT()) {
                            SendCustomTracking(
                                requireContext(),
                                appHilt.buildConstants(),
                            ).sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
                        }
                    }?.create(
                        LeadsCRMProvider::class.java,
                    )

                    // The placeholder in the path is replaced by the client's CPF
                    client?.postPreApprovedOffer(
                        "v3/crm/ofertapreaprovado/?????".replace(
                            "?????", this,
                        ),
                    )?.let(
                        this@with::getPreApprovedOffer,
                    )
                }
            } else {
                setupLeadDetailsAdapter(this@LeadClientCRMFragment, data, lead)
            }
        }
    }

    /**
     * Sets all four padding sides to zero. Any exception, such as requireContext failing on a
     * detached fragment, is sent to Crashlytics and logged instead of being thrown.
     */
    fun paddingRecycler() {
        try {
            val scale = requireContext().resources.displayMetrics.density

            binding?.activityClientRecyclerView?.setPadding(0, 0, 0, 0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("Negociação:", "Falha ao realizar padding")
        }
    }

    /**
     * Works the same way as paddingRecycler, also setting all four sides to zero.
     */
    fun unPaddingRecycler() {
        try {
            val scale = requireContext().resources.displayMetrics.density

            binding?.activityClientRecyclerView?.setPadding(0, 0, 0, 0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("Negociação:", "Falha ao realizar Unpadding")
        }
    }
}
