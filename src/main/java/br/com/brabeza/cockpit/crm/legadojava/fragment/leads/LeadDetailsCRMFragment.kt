/*
 * Shows a lead's detail entries as a list inside a fragment. newInstance stores the lead and
 * entries, and onViewCreated passes them to setupLeadDetailsAdapter, which builds the detail
 * adapter over the recycler and sets its bottom padding. The view binding is built by hand and
 * kept across view recreations, so the layout is inflated only once. The adapter callback ignores
 * the loading, error and item-click events, and gives the seller-name cell an empty click handler.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.databinding.FragmentLeadDetailCrmDetailsBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadDetailsCRMDetailAdapter
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadDetailsCRMDetailAdapter.LeadDetailsAdapterCallback
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsDetailSellerViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.webmotorsrevendedor.production.R

import com.uxcam.UXCam

/** Fragment showing the details of a lead */
class LeadDetailsCRMFragment : Fragment() {
    /**
     * Kept after the first onCreateView and reused while non-null, so later onCreateView calls
     * return the same root view.
     */
    var binding: FragmentLeadDetailCrmDetailsBinding? = null
    private var data: List<LeadDetailsWrapper>? = null
    private var lead: Registros? = null

    companion object {
        /** The tab's fragment for this lead; onViewCreated builds its list from these. */
        fun newInstance(lead: Registros?, data: List<LeadDetailsWrapper>?) = LeadDetailsCRMFragment().also {
            it.lead = lead
            it.data = data
        }
    }

    /**
     * Phone-call progress, errors and item clicks are all ignored by this fragment.
     */
    private var adapterCallback: LeadDetailsAdapterCallback = object : LeadDetailsAdapterCallback {
        override fun onStartLoadingPhoneCall() = Unit

        override fun onLoadedPhoneCall() = Unit

        override fun onLoadingPhoneCallError() = Unit

        override fun onItemClicked(wrapper: LeadDetailsWrapper) = Unit

        override fun onCreateItemsToClick(leadViewHolder: LeadDetailsDetailSellerViewHolder) {
            // The seller-name cell gets a click listener whose body is empty.
            leadViewHolder.itemView.findViewById<CustomTextView>(R.id.cell_seller_name).setOnClickListener {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            val view = inflater.inflate(R.layout.fragment_lead_detail_crm_details, container, false)
            // Throws NullPointerException naming the resource if the layout has no such view,
            // because the binding constructor takes a non-null recycler.
            val activityRecyclerView = view.findViewById<RecyclerView?>(R.id.activity_recycler_view)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(R.id.activity_recycler_view)
                    )
                )
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            binding = FragmentLeadDetailCrmDetailsBinding(
                view as LinearLayout,
                activityRecyclerView
            )
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding and its recycler exist when the adapter is
        // attached.
        setupLeadDetailsAdapter(lead, data)
        // Passes null to UXCam if the binding is null.
        UXCam.occludeSensitiveView(binding?.activityRecyclerView)
    }

    fun setupLeadDetailsAdapter(
        lead: Registros?,
        data: List<LeadDetailsWrapper>?
    ) {
        this.lead = lead
        this.data = data
        // With a null lead, no adapter is built and the padding is left as it was, but the stored
        // lead and data are still overwritten.
        lead?.let { lead ->
            LeadDetailsCRMDetailAdapter(
                requireContext(),
                binding?.activityRecyclerView,
                lead,
                adapterCallback
            ).update(data)
            // Larger bottom padding (in dp) when the client's data is blocked
            if (lead.isBloquearDadosCliente) {
                // Converts 150 dp to pixels: at density 2.0 this gives 300 px. With no context the
                // density falls back to 0, which gives 0 px.
                binding?.activityRecyclerView?.setPadding(
                    0,
                    0,
                    0,
                    (150 * (context?.resources?.displayMetrics?.density ?: 0f)).toInt()
                )
            } else {
                // At density 3.0 this gives 60 × 3 = 180 px.
                binding?.activityRecyclerView?.setPadding(
                    0,
                    0,
                    0,
                    (60 * (context?.resources?.displayMetrics?.density ?: 0f)).toInt()
                )
            }
        }
    }
}
