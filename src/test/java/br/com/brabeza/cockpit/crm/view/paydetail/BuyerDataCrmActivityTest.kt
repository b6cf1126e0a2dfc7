/*
 * Exercises the buyer screen reached from a lead's payment details, against the test server.
 * buyerScreen waits for the payment screen to wire its buyer row, clicks it, and returns the
 * started BuyerDataCrmActivity only once its mask model has loaded. The first test enters a third
 * party and sees an invalid e-mail blocked. It then saves a corrected e-mail, reopens the screen
 * after the payment details reload, and compares the fields. The second seeds negotiation 3003
 * with a saved third party and checks that an e-mail cleared on the screen is stored empty.
 */
package br.com.brabeza.cockpit.crm.view.paydetail

import android.view.View
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadNegotiationCRMFragment
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.text

/** The buyer of a sale ("Dados do comprador"), opened from the payment details of a lead's negotiation tab. */
@RunWith(RobolectricTestRunner::class)
class BuyerDataCrmActivityTest : StartedProgramTest() {
    private fun buyerScreen(details: PayDetailCrmActivity): BuyerDataCrmActivity {
        val buyer = details.findViewById<View>(R.id.constraintLayout9)
        // Clicking before the row has a listener would do nothing, so this waits until the payment
        // details have wired it.
        waitUntil { buyer.hasOnClickListeners() }
        buyer.performClick()
        // the screen fills its fields and sets its buttons once the tenant's masks have loaded
        return details.started(BuyerDataCrmActivity::class.java).also { screen -> waitUntil { screen.internationalModel != null } }
    }

    @Test
    fun aThirdPartyWithAValidEmailIsSavedAndShownOnReopening() {
        val lead = openFromLeadsList(3001)
        lead.supportFragmentManager.fragments.filterIsInstance<LeadNegotiationCRMFragment>().single().binding!!.cellOfferPrice.performClick()
        val details = lead.started(PayDetailCrmActivity::class.java)
        val buyer = buyerScreen(details)
        val edit = buyer.binding!!.includeBuyerEdit
        // Switches the buyer to someone other than the store's client, which brings in the
        // third-party fields filled next.
        edit.otherClientButton.performClick()
        edit.nameText.setText("Maria Terceira")
        edit.emailText.setText("maria@terceira")
        // Typed as bare digits. The saved value below is 1990-03-15 and the reopened field shows
        // 15/03/1990, so the screen converts between the two forms.
        edit.birthText.setText("15031990")
        // a valid date shows Save again, but the e-mail is still wrong: its error shows and nothing is sent
        buyer.binding!!.editClientButton.performClick()
        assertEquals(buyer.getString(R.string.fill_valid_email), edit.inputEmailClient.error)
        assertFalse(buyer.isFinishing)
        // The negotiation's Terceiro flag still reads false, showing that no save reached the
        // server.
        assertEquals("false", negotiation(3001).text("DetalhePagamento.Terceiro"))

        edit.emailText.setText("maria@terceira.test")
        edit.cpfText.setText("52998224725")
        buyer.binding!!.editClientButton.performClick()
        waitUntil { buyer.isFinishing }
        val saved = negotiation(3001).getAsJsonObject("DetalhePagamento")
        // Each dotted path reads one field of DetalhePagamento, and they are compared in the same
        // order as the expected list.
        assertEquals(listOf("true", "Maria Terceira", "maria@terceira.test", "1990-03-15", "52998224725"),
            listOf("Terceiro", "DadosDoTerceiro.Nome", "DadosDoTerceiro.Email", "DadosDoTerceiro.DataNascimento", "DadosDoTerceiro.CPF").map { saved.text(it) })

        // Passes the buyer screen's result back to the payment details, which then reload.
        details.resultOf(buyer)
        // Waits for a payment-details object other than the one the buyer screen used, with
        // terceiro set. This makes the reopened screen read fresh server data, not the in-memory
        // copy.
        waitUntil { details.model.paymentDetails.value.let { it !== buyer.paymentDetails && it?.terceiro == true } } // reloaded from the server
        val reopened = buyerScreen(details).binding!!.includeBuyerEdit
        assertEquals(listOf("Maria Terceira", "maria@terceira.test", "15/03/1990", "52998224725"),
            listOf(reopened.nameText, reopened.emailText, reopened.birthText, reopened.cpfText).map { it.text.toString() })
    }

    @Test
    fun aSavedThirdPartyOpensEditableAndItsEmailClearedThereIsSavedEmpty() {
        // a sale of the vehicle of lead 3001 whose buyer was saved as a third party, with an e-mail
        val sale = negotiation(3003)
        // Gives the sale the same vehicle of interest as lead 3001, so its negotiation tab and
        // payment details have a vehicle to show.
        sale.add("VeiculoInteresse", negotiation(3001).get("VeiculoInteresse").deepCopy())
        // The payment details mark Terceiro true with a name, e-mail and CPF but no birth date,
        // and take their own copy of the sale's ClienteLoja.
        sale.add("DetalhePagamento", JsonParser.parseString("""{"IdNegociacao": 3003, "ValorAnunciado": 0.0, "ValorDesconto": 0.0,
            "ValorAdicional": 0.0, "ValorVeiculoTroca": 0.0, "VeiculoNaTroca": false, "ValorFinanciamento": 0.0,
            "TipoPagamento": {"IdTipoPagamento": 1, "Descricao": "À vista"}, "Instituicao": {}, "Terceiro": true,
            "DadosDoTerceiro": {"Nome": "Ana Terceira", "Email": "ana@terceira.test", "CPF": "52998224725"}}""").asJsonObject
            .also { it.add("ClienteLoja", sale.get("ClienteLoja").deepCopy()) })
        val lead = openFromLeadsList(3003)
        lead.supportFragmentManager.fragments.filterIsInstance<LeadNegotiationCRMFragment>().single().binding!!.cellOfferPrice.performClick()
        val buyer = buyerScreen(lead.started(PayDetailCrmActivity::class.java))
        val edit = buyer.binding!!.includeBuyerEdit
        assertEquals("ana@terceira.test", edit.emailText.text.toString())
        // the third party's name and e-mail can be changed
        assertTrue(edit.nameText.isEnabled && edit.emailText.isEnabled)

        // An emptied e-mail must still save, unlike the malformed one in the first test, and it is
        // stored as an empty string.
        edit.emailText.setText("")
        buyer.binding!!.editClientButton.performClick()
        waitUntil { buyer.isFinishing }
        assertEquals("", negotiation(3003).text("DetalhePagamento.DadosDoTerceiro.Email"))
    }
}
