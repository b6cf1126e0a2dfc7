/*
 * Shows a lead's attachments, passed in the launching intent, in a two-column grid, titles the
 * screen by interaction type and sends a tracking event on opening. onCreate reaches the binding
 * only through safe calls, so the toolbar and list setup depend on getContentViewFromBinding
 * having inflated it first. Permission results raise a toast unless every requested permission was
 * granted.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.ActivityAllAttachmentsBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.AllAttachAdapter
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Anexos
import br.com.brabeza.webmotorsrevendedor.production.R

class LeadDetailsAllAttachmentsActivity : BaseActivity() {
    private var allAttachAdapter: AllAttachAdapter? = null
    private var binding: ActivityAllAttachmentsBinding? = null
    private var negotiationId = 0
    private var interactionId = 0

    /**
     * Inflates the binding on the first call only; later calls return the same root view.
     */
    public override fun getContentViewFromBinding(): View? {
        return if (binding == null) {
            binding = ActivityAllAttachmentsBinding.inflate(layoutInflater)
            binding?.rootView
        } else binding?.rootView
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras default to 0, so the title falls back to the generic attachment title.
        negotiationId = intent.getIntExtra("idNegociacao", 0)
        interactionId = intent.getIntExtra("isIndicationVehicle", 0)

        setSupportActionBar(binding?.activityToolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // 46 identifies a vehicle-indication interaction
        title = if (interactionId == 46) getString(R.string.title_indicate_vehicle) else getString(R.string.title_attachment)

        binding?.activityToolbar?.setNavigationOnClickListener { finish() }

        // Requires an "attachments" extra holding an ArrayList of Anexos; if it is absent, the
        // cast of null to a non-null type throws.
        val allAttachArray = intent.getSerializableExtra("attachments") as ArrayList<Anexos>
        binding?.activityRecyclerView?.setLayoutManager(GridLayoutManager(this, 2))
        // The negotiation id is read from the intent again with the same key and default, so it
        // matches negotiationId.
        allAttachAdapter = AllAttachAdapter(this, this, intent.getIntExtra("idNegociacao", 0), buildConstants)
        binding?.activityRecyclerView?.setAdapter(allAttachAdapter)
        // The items are handed over before the full refresh.
        allAttachAdapter!!.setItemView(allAttachArray)
        allAttachAdapter!!.notifyDataSetChanged()
        SendCustomTracking(this, buildConstants).sendCustomtracking(CustomTrackingKeys.CLICAR_INTERACAO_ANEXO.idTipoAcao, negotiationId)
    }

    override fun sendAnalyticsOnStart() {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        var permited = false

        // Any request code other than 65 leaves permited false, so it also shows the toast.
        when (requestCode) {
            65 -> {
                permited = grantResults.all { grantResult -> grantResult == PackageManager.PERMISSION_GRANTED }
                // all() returns true on an empty array, so this check makes an empty result, such
                // as a cancelled request, count as denied.
                permited = permited && grantResults.isNotEmpty()
            }
        }
        if (!permited) {
            toast(getString(R.string.text_access_permition_for_repository))
        }
    }

}
