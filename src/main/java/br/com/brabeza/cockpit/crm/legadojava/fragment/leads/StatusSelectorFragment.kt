/*
 * Dialog that lists statusList under the given title and reports the user's choice. The caller
 * sets statusList, title and callback before the view is created. onCreateView builds the binding
 * once, fills a LeadDetailsStatusSelectorAdapter with the list and sets a linear layout manager. A
 * picked row reaches callback.onStatusSelected through statusSelectorAdapterCallback, and
 * cancelling the dialog calls onStatusCanceled. With no callback set, both events are dropped.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import br.com.brabeza.cockpit.crm.databinding.FragmentLeadStatusSelectorBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.LeadDetailsStatusSelectorAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusSelectorModel

import butterknife.ButterKnife

import org.solovyev.android.views.llm.LinearLayoutManager

class StatusSelectorFragment : DialogFragment() {

    var binding: FragmentLeadStatusSelectorBinding? = null
    var callback: StatusSelectorFragmentCallback? = null
    var statusList: List<StatusSelectorModel>? = null
    var title: String? = null

    val statusSelectorAdapterCallback = object : LeadDetailsStatusSelectorAdapter.StatusSelectorAdapterCallback {

        override fun onStatusSelected(statusSelectorModel: StatusSelectorModel) {
            callback?.onStatusSelected(statusSelectorModel ?: StatusSelectorModel(0, ""))
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        callback?.onStatusCanceled()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so later calls reuse the view inflated the
        // first time.
        if (binding == null) {
            binding = FragmentLeadStatusSelectorBinding.inflate(inflater, container, false)
        }

        ButterKnife.bind(this, binding?.rootView as View)

        // Removes the dialog's title bar, so only the layout's own title text shows.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding?.apply {

            val manager = LinearLayoutManager(context)

            // The adapter is handed the RecyclerView directly and is not kept in a field of this
            // dialog.
            LeadDetailsStatusSelectorAdapter(requireContext(), fragmentLeadStatusSelectorRecyclerView, statusSelectorAdapterCallback).update(statusList)

            fragmentLeadStatusSelectorRecyclerView.layoutManager = manager
        }

        binding?.fragmentLeadStatusSelectorTitle?.text = title

        return binding?.rootView
    }

    interface StatusSelectorFragmentCallback {
        fun onStatusSelected(model: StatusSelectorModel)

        fun onStatusCanceled()
    }
}
