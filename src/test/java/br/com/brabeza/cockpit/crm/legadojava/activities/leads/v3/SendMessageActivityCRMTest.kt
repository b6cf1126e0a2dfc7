/*
 * Opens the lead details' message bar on row 0 (e-mail, SendMessageActivityCRM) or row 1
 * (WhatsApp, SendMessageInfoBipActivity). It then checks what reaches the server's message and
 * upload tables. Each test waits for the screen's lead before using its binding. It then adds
 * text, an attachment, a ready message, a note or a template and taps send. Tests that send their
 * own text remove their message rows afterwards. This way the single() lookups on negotiation 3001
 * in the ready-message test find just one row.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.grantPaidDealer
import br.com.brabeza.cockpit.crm.messageScreen
import br.com.brabeza.cockpit.crm.negotiationTab
import br.com.brabeza.cockpit.crm.notesOf
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.view.readyMessages.ui.ReadyMessagesActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.text

/** Messages to a lead, written on the screens that the lead details' message bar opens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SendMessageActivityCRMTest : StartedProgramTest() {
    @Test
    fun aReadyMessageIsSentByEmailWithAPhotoUploadedToTheSignedUrl() {
        // Store 101 gets the paid plan before the program starts, so that the login that follows
        // picks it up.
        grantPaidDealer(server, 101)
        startMain() // the login screen stores the plan's ready-messages feature
        val send = messageScreen(openFromLeadsList(3001), 0, SendMessageActivityCRM::class.java) // e-mail
        waitUntil { send.lead != null }

        // Tapping attach starts a picker for a result. The next lines answer that same intent with
        // a file Uri, as a user's pick would.
        send.binding!!.addAttach.performClick()
        val photo = File(send.cacheDir, "foto.jpg")
        // A real 40×30 JPEG is written so the upload has a non-empty body. The upload's size is
        // checked to be positive below.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(send).receiveResult(shadowOf(send).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        send.binding!!.llReadyMessages.performClick()
        val ready = send.started(ReadyMessagesActivity::class.java)
        val messages = ready.findViewById<RecyclerView>(R.id.rvReadyMessages)
        waitUntil { messages.adapter?.itemCount == 2 }
        messages.clickRow(0) // "Saudação"
        waitUntil { ready.isFinishing }
        // resultOf hands the finished ready-messages screen's result back to the send screen,
        // which takes in the picked message.
        send.resultOf(ready)
        send.binding!!.sendMessage.performClick()

        // The test waits for the upload row. The message row for 3001 is then read with single(),
        // which fails if more than one row is left for that negotiation.
        waitUntil { server.store.table("uploadStatus").isNotEmpty() }
        val sent = server.store.table("message").single { it.text("negotiationId") == "3001" }
        assertEquals(listOf("Olá João Cliente, tudo bem? Aqui é da loja.", "foto.jpg"),
            listOf(sent.text("message"), sent.getAsJsonArray("attachments")[0].asJsonObject.text("filename")))
        val upload = server.store.table("uploadStatus").single()
        // The key joins the id the server gave the message with the file name. For example,
        // message id 9 gives message-9/foto.jpg.
        assertEquals("message-${sent.text("id")}/foto.jpg", upload.text("key"))
        assertTrue(upload.text("size")!!.toInt() > 0)
    }

    @Test
    fun aTextTypedWithoutAttachmentsIsSentByEmail() {
        val send = messageScreen(openFromLeadsList(3001), 0, SendMessageActivityCRM::class.java) // e-mail
        waitUntil { send.lead != null }
        send.binding!!.textToSend.setText("Podemos conversar amanhã?")
        // Typed text alone is enough to enable send, with no attachment.
        assertTrue(send.binding!!.sendMessage.isEnabled)
        send.binding!!.sendMessage.performClick()

        waitUntil { server.store.table("message").any { it.text("negotiationId") == "3001" && it.text("message") == "Podemos conversar amanhã?" } }
        // only the ready message of this class's other test stays on the lead
        server.store.table("message").removeIf { it.text("message") == "Podemos conversar amanhã?" }
    }

    @Test
    fun anAttachmentThatFailsToUploadIsToldOnceTheMessageIsSent() {
        val send = messageScreen(openFromLeadsList(3001), 0, SendMessageActivityCRM::class.java) // e-mail
        waitUntil { send.lead != null }
        send.binding!!.addAttach.performClick()
        val empty = File(send.cacheDir, "vazio.pdf").apply { writeBytes(ByteArray(0)) } // the upload sink refuses an empty file
        shadowOf(send).receiveResult(shadowOf(send).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(empty)))
        send.binding!!.textToSend.setText("Segue o documento")
        send.binding!!.sendMessage.performClick()

        // The toast is what shows the failed upload. The message row it leaves is removed on the
        // next line.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Não foi possível enviar o anexo" }
        server.store.table("message").removeIf { it.text("message") == "Segue o documento" } // the other tests' messages stay alone
    }

    @Test
    fun aNoteWrittenInTheMessageBarIsSavedAndShownOnTheLeadsTimeline() {
        val details = openFromLeadsList(3001)
        val send = messageScreen(details, 0, SendMessageActivityCRM::class.java) // e-mail
        waitUntil { send.lead != null }
        // With addNote tapped, the same send button saves a note instead of a message, and the
        // screen then finishes.
        send.binding!!.addNote.performClick()
        send.binding!!.textToSend.setText("Volta no sábado com a esposa")
        send.binding!!.sendMessage.performClick()
        waitUntil { send.isFinishing }
        details.resultOf(send)

        // Collects the text of every TextView under a view, recursing through ViewGroups. Any
        // other view adds nothing.
        fun View.texts(): List<String> = if (this is TextView) listOf(text.toString()) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }.orEmpty()
        // The timeline is laid out again on each poll, so rows bound since the last poll are
        // searched too.
        waitUntil { "Volta no sábado com a esposa" in details.negotiationTab.binding!!.activityRecyclerView.apply { measure(0, 0); layout(0, 0, 1080, 20000) }.texts() }
        // notesOf reads the notes that the server holds for 3001. The note is therefore checked
        // both on screen and as stored.
        assertEquals(listOf("Volta no sábado com a esposa"), notesOf(3001))
    }

    @Test
    fun theWhatsAppTemplatePickedIsFilledInForTheLeadAndSent() {
        // a lead of the store's WhatsApp integration whose client has no open conversation: templates only
        val send = messageScreen(openFromLeadsList(3003), 1, SendMessageInfoBipActivity::class.java) // WhatsApp
        val window = send.binding!!.infobipWindow
        // The templates load after the screen opens, so the test waits for both rows before
        // picking one.
        waitUntil { window.whatsappTemplatesRecycler.adapter?.itemCount == 2 }
        window.whatsappTemplatesRecycler.clickRow(1) // "Retorno"
        waitUntil { window.whatsappTemplatePreviewWindow.tvTemplatePreview.text.isNotEmpty() }
        // The preview already holds the lead's client name. This same text is what the server
        // stores below.
        assertEquals("Pedro Moto, podemos marcar uma visita à loja?", window.whatsappTemplatePreviewWindow.tvTemplatePreview.text.toString())
        window.whatsappTemplatePreviewWindow.btnSendWhatsapp.performClick()

        waitUntil { server.store.table("message").any { it.text("negotiationId") == "3003" } }
        val sent = server.store.table("message").single { it.text("negotiationId") == "3003" }
        // All three fields are compared as the text the server stores.
        assertEquals(listOf("Pedro Moto, podemos marcar uma visita à loja?", "6", "2"), listOf("message", "channelId", "provider").map { sent.text(it) })
    }
}
