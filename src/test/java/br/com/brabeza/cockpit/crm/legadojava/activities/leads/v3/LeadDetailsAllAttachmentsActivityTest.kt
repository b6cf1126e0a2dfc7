/*
 * Tests a negotiation's attachments in two directions: uploading files picked on the message
 * screen, and listing, downloading and opening the files that a timeline interaction already
 * carries. The first test feeds the picker's result straight into the message screen through
 * Robolectric and sends. It then waits for both uploads to be recorded and reads the reloaded
 * timeline's Interacoes. The second test seeds an interaction whose attachments point at files
 * hosted by the test server and trusts that host through trustFileHost. It then opens the
 * all-attachments screen from the attach cell and checks each row's download and the view intent
 * it fires.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.messageScreen
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.negotiationTab
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Interacoes
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.File
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubserver.FileHost
import stubserver.json
import stubserver.text
import stubserver.toJson

/** The files attached to a lead's negotiation: sent with a message, then from its timeline's attachment cell to the screen that lists, downloads and opens them. */
// the app downloads through the JVM's own TLS, which Robolectric's Conscrypt provider breaks (its EC parameters refuse the JDK's curves)
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class LeadDetailsAllAttachmentsActivityTest : StartedProgramTest() {
    /**
     * The cell type that marks attachment entries in the negotiation tab's data.
     */
    private val attachCell = LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_ATTACH

    @Test
    fun filesAttachedToAMessageAreRecordedOnTheLeadsTimeline() {
        val details = openFromLeadsList(3001)
        val send = messageScreen(details, 0, SendMessageActivityCRM::class.java) // e-mail
        waitUntil { send.lead != null }
        send.binding!!.addAttach.performClick()
        // Two 40 by 30 JPEG images are written to the cache directory as the files the user picks.
        val files = listOf("cnh.jpg", "comprovante.jpg").map { name -> File(send.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } } }
        // A ClipData with two items, the form a multiple-selection picker returns, carries both
        // files' URIs.
        val picked = ClipData.newRawUri(null, Uri.fromFile(files[0])).apply { addItem(ClipData.Item(Uri.fromFile(files[1]))) }
        // The intent that the attach button started gets an OK result, so the screen attaches both
        // files.
        shadowOf(send).receiveResult(shadowOf(send).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        send.binding!!.textToSend.setText("Seguem os documentos")
        send.binding!!.sendMessage.performClick()

        // Each upload is recorded in uploadStatus under a key starting with "message-". Two such
        // entries mean both files were uploaded.
        waitUntil { send.isFinishing && server.store.table("uploadStatus").count { it.text("key")!!.startsWith("message-") } == 2 }
        details.resultOf(send) // the lead reloads
        // Finds the interaction titled with the message text. It returns null until the reloaded
        // timeline contains it.
        fun attached() = details.negotiationTab.data?.map { it.data }?.filterIsInstance<Interacoes>()?.firstOrNull { it.titulo == "Seguem os documentos" }
        waitUntil { attached() != null }
        val attached = attached()!!
        // The interaction's title is the message, and its attachments keep the files' names in the
        // order they were picked.
        assertEquals(listOf("Seguem os documentos", "cnh.jpg", "comprovante.jpg"), listOf(attached.titulo) + attached.anexos.map { it.titulo })
    }

    @Test
    fun theTimelinesAttachmentsAreListedAndEachDownloadsAndOpens() {
        // Must run before any download, because it replaces the JVM's default HTTPS socket
        // factory.
        trustFileHost()
        val titles = listOf("CNH", "Contrato")
        // lead 3001, without a WhatsApp integration: on 3003, whose tabs wait for Remote Config, the attachment cell came late or never in loaded runs
        negotiation(3001).add("Interacoes", toJson(listOf(json("IdNegociacao" to 3001, "IdInteracaoTipo" to 35, "DataInteracao" to "2026-12-15T12:00:00",
            "Titulo" to "Documentos do cliente", "Anexos" to titles.map {
                // Each hosted PDF holds "%PDF " followed by its title. The value hostFile returns
                // becomes the attachment's Arquivo.
                json("Arquivo" to server.hostFile("anexos/${it.lowercase()}.pdf", "%PDF $it".toByteArray()), "Extensao" to ".pdf", "Titulo" to it) }))))
        val details = openFromLeadsList(3001)
        // The attach cell appears only after the lead and its interactions load.
        waitUntil { details.negotiationTab.data?.any { it.cellType == attachCell } == true }
        val timeline = details.negotiationTab
        // Clicks the attach cell's message_box_attach view, which starts the all-attachments
        // screen.
        timeline.binding!!.activityRecyclerView.clickRow(timeline.data!!.indexOfFirst { it.cellType == attachCell }, R.id.message_box_attach)

        val all = details.started(LeadDetailsAllAttachmentsActivity::class.java)
        val list = all.findViewById<RecyclerView>(R.id.activity_recycler_view)
        // Laying out with a tall bound gives every row a view holder, which the !! below requires.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(titles, rows.map { it.findViewById<TextView>(R.id.cell_attach_name).text.toString() })
        for ((row, title) in rows.zip(titles)) {
            // Tapping download fetches the file. The row image gets a click listener only once the
            // download is done.
            row.findViewById<View>(R.id.downloadAttach).performClick()
            val image = row.findViewById<View>(R.id.cellAttachImage)
            waitUntil { image.hasOnClickListeners() } // downloaded
            image.performClick()
            // The file is saved under the Cockpit external files directory, named by the
            // attachment's title.
            val saved = File(all.getExternalFilesDir("Cockpit"), title)
            // Pulls started activities until the first ACTION_VIEW intent, skipping any others.
            // first throws if the sequence ends without one.
            val viewer = generateSequence { shadowOf(all.application).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            // The viewer opens the saved file's URI, and the saved text matches what the server
            // hosted.
            assertEquals(listOf(Uri.fromFile(saved).toString(), "%PDF $title"), listOf(viewer.data.toString(), saved.readText()))
        }
    }

    /** The device trusts the platform's file host, as it trusts the platform's own certificate. */
    private fun trustFileHost() {
        // A PKCS12 store holding only the file host's certificate, taken from FileHost's key
        // store.
        val trusted = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("file-host", FileHost.keyStore().getCertificate("file-host")) }
        // SunJSSE is named explicitly so that the JDK's own implementation builds the trust
        // managers.
        val trust = TrustManagerFactory.getInstance("PKIX", "SunJSSE").apply { init(trusted) }
        // The factory becomes the JVM-wide default for HttpsURLConnection and stays set for any
        // later test in the same JVM.
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS", "SunJSSE").apply { init(null, trust.trustManagers, null) }.socketFactory)
    }
}
