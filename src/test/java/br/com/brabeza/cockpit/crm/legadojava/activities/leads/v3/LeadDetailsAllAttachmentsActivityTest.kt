package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.negotiationTab
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.json
import stubserver.toJson

/** The files attached to a lead's negotiation, from its timeline's attachment cell to the screen that lists them all. */
@RunWith(RobolectricTestRunner::class)
class LeadDetailsAllAttachmentsActivityTest : StartedProgramTest() {
    @Test
    fun theTimelinesAttachmentsOpenInTheirOwnList() {
        negotiation(3003).add("Interacoes", toJson(listOf(json("IdNegociacao" to 3003, "IdInteracaoTipo" to 35, "DataInteracao" to "2026-12-15T12:00:00",
            "Titulo" to "Documentos do cliente", "Anexos" to listOf(
                json("Arquivo" to server.baseUrl + "anexos/cnh.pdf", "Extensao" to ".pdf", "Titulo" to "CNH"),
                json("Arquivo" to server.baseUrl + "anexos/comprovante.jpg", "Extensao" to ".jpg", "Titulo" to "Comprovante"))))))
        val details = openFromLeadsList(3003)
        val timeline = details.negotiationTab
        waitUntil { timeline.data?.any { it.cellType == LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_ATTACH } == true }
        timeline.binding!!.activityRecyclerView.clickRow(timeline.data!!.indexOfFirst { it.cellType == LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_ATTACH }, R.id.message_box_attach)

        val all = details.started(LeadDetailsAllAttachmentsActivity::class.java)
        val list = all.findViewById<RecyclerView>(R.id.activity_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        assertEquals(listOf("CNH", "Comprovante"), (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.cell_attach_name).text.toString() })
    }
}
